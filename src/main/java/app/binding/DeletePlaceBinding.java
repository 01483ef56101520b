package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base of fragment_delete_place (Impl: ConfirmDialogBinding): the dialog that asks before an area is
 * deleted; only its two buttons are kept.
 */
public abstract class DeletePlaceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    public DeletePlaceBinding(Object bindingComponent, View root, AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
        super(bindingComponent, root, 0);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
}
