/*
 * Serves as the abstract data binding base for a text input dialog. It exposes the edit field, the
 * close icon and the cancel and OK buttons as final fields for the dialog code to use. It declares
 * no variables and passes zero observable field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseInputDialogBinding extends ViewDataBinding {

    @NonNull public final AppCompatEditText inputField;

    @NonNull public final AppCompatImageView closeIcon;

    @NonNull public final AppCompatTextView cancelButton;

    @NonNull public final AppCompatTextView okButton;

    public BaseInputDialogBinding(
        Object bindingComponent,
        View root,
        AppCompatEditText inputField,
        AppCompatImageView closeIcon,
        AppCompatTextView cancelButton,
        AppCompatTextView okButton
    ) {
        super(bindingComponent, root, 0);
        this.inputField = inputField;
        this.closeIcon = closeIcon;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

}
