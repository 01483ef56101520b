/*
 * Binds a code-entry dialog layout to an InvitationCodeDialog.InvitationCodeTag listener by
 * turning the listener into two click actions. setListener or invalidateAll mark bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, then wires the icon view to dismiss the dialog and the title view to submit the
 * code. The two action objects are created on first need and then reused; each rebind replaces
 * only their listener field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.InvitationCodeDialog;

import com.locationshare.family.phone.R;
import com.syrevel.family.widget.CustomEditView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.location.ViewExtensionsKt;

public final class CodeInputDialogBinding2 extends SearchEditBinding {
    /**
     * Gives these three view ids slots 3 to 5 of the six-entry array that mapBindings fills; slots
     * 0 to 2 are passed to the superclass without an entry here.
     */
    @Nullable
    public static final SparseIntArray idToIndex;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2, the
     * full-rebind bit.
     */
    public long dirtyFlags = -1L;

    /**
     * Reused across rebinds once created; executeBindings only swaps its listener.
     */
    @Nullable
    public CodeInputDialogBinding2.SubmitAction submitAction;

    @Nullable
    public CodeInputDialogBinding2.DismissAction dismissAction;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.iv_logo, 3);
        idToIndex.put(R.id.tv_sub_title, 4);
        idToIndex.put(R.id.et_code, 5);
    }

    public CodeInputDialogBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots are needed because 5 is the highest index used in idToIndex.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idToIndex));
    }

    // Views are mapped once and handed to the superclass.
    private CodeInputDialogBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (CustomEditView) bindings[5],
                (AppCompatImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[2]
        );
        // Tags on the mapped views are cleared once the views have been found.
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);

        // Storing the binding under R.id.dataBinding on the root lets the data binding library
        // find this binding again from the view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first executeBindings wires both click actions.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long datarFlags;
        // Flags are read and reset in one locked step, so a setter that runs during the rebind
        // sets its bit again for the next pass instead of losing it.
        synchronized (this) {
            datarFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvitationCodeDialog.InvitationCodeTag listeners = this.listener;
        CodeInputDialogBinding2.DismissAction codeInputDialogBindingImplDismissAction = null;
        CodeInputDialogBinding2.SubmitAction codeInputDialogBindingImplSubmitAction = null;
        // Bit 1: listener changed, bit 2: full rebind.
        if ((datarFlags & 3L) != 0) {
            // With a null listener both actions stay null, and null is passed to setOnSafeClick
            // for both views.
            if (listeners != null) {
                if (this.dismissAction == null) {
                    this.dismissAction = new CodeInputDialogBinding2.DismissAction();
                }
                this.dismissAction.listener = listeners;
                codeInputDialogBindingImplDismissAction = this.dismissAction;

                if (this.submitAction == null) {
                    this.submitAction = new CodeInputDialogBinding2.SubmitAction();
                }
                this.submitAction.listener = listeners;
                codeInputDialogBindingImplSubmitAction = this.submitAction;
            }
        }
        // Example: setListener sets bit 1, and 1 & 3 is nonzero, so both views get the actions
        // built above; the bit 2 from invalidateAll has the same effect.
        if ((datarFlags & 3L) != 0) {
            ViewExtensionsKt.setOnSafeClick(this.iconView, codeInputDialogBindingImplDismissAction);
            ViewExtensionsKt.setOnSafeClick(this.titleView, codeInputDialogBindingImplSubmitAction);
        }
    }

    @Override
    public final void setListener(@Nullable InvitationCodeDialog.InvitationCodeTag listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Property id 5 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone already selects every binding.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }

    public static final class DismissAction implements Function0 {
        public InvitationCodeDialog.InvitationCodeTag listener;

        @Override
        public final Object invoke() {
            // Precondition: listener is non-null here, because executeBindings attaches this
            // action only after setting its listener.
            this.listener.dialog.dismiss();
            return null;
        }
    }

    public static final class SubmitAction implements Function0 {
        public InvitationCodeDialog.InvitationCodeTag listener;

        @Override
        public final Object invoke() {
            InvitationCodeDialog mDialog = this.listener.dialog;
            // onSubmit receives initialCode only when both are non-null; the dialog is dismissed
            // in every case.
            if (mDialog.initialCode != null) {
                Function1 processCode = mDialog.onSubmit;
                if (processCode != null) {
                    processCode.invoke(mDialog.initialCode);
                }
            }
            mDialog.dismiss();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (5 == variableId) {
            setListener((InvitationCodeDialog.InvitationCodeTag) variable);
        } else {
            return false;
        }
        return true;
    }
}
