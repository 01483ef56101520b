/*
 * Abstract base holding the edit, icon, container and title views of an input dialog, plus the
 * invitation-code listener that CodeInputDialogBinding2 turns into click actions. The views are
 * fixed at construction; the listener is a public field written by the subclass's setListener.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.InvitationCodeDialog;

import com.syrevel.family.widget.CustomEditView;

public abstract class SearchEditBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditView editView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView titleView;

    public InvitationCodeDialog.InvitationCodeTag listener;

    public SearchEditBinding(Object bindingComponent, View root, CustomEditView editView, AppCompatImageView iconView, ConstraintLayout container, AppCompatTextView titleView) {
        super(bindingComponent, root, 0);
        this.editView = editView;
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }

    public abstract void setListener(@Nullable InvitationCodeDialog.InvitationCodeTag listener);
}
