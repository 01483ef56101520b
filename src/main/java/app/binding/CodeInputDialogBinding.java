/*
 * Holds the views of the code input dialog: the input field, the root container and three text
 * views. The concrete CodeDialogBinding finds these views and passes them in; this class declares
 * no variables or setters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CodeInputDialogBinding extends ViewDataBinding {
    @NonNull
    public final com.syrevel.family.widget.CustomEditView codeInput;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nicknameText;

    public CodeInputDialogBinding(Object _bindingComponent, View _root, com.syrevel.family.widget.CustomEditView codeInput, ConstraintLayout container, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView nicknameText) {
        // Zero observable field slots, since the dialog binds no LiveData or observable fields.
        super(_bindingComponent, _root, 0);
        this.codeInput = codeInput;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nicknameText = nicknameText;
    }

}
