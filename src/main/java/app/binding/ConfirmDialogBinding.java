/*
 * Concrete data binding for a confirmation dialog layout with a title, content text and cancel and
 * ok buttons. It maps five slots by id, passes the cancel and ok views to DeletePlaceBinding and
 * clears the root's tag. With no variables or expressions, a binding pass only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConfirmDialogBinding extends DeletePlaceBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 come from these ids; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_title, 1);
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_content, 2);
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_cancel, 3);
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_ok, 4);
    }

    public ConfirmDialogBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only bindings[3] (tv_cancel) and bindings[4] (tv_ok) reach the superclass, in that
        // order.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        androidx.appcompat.widget.AppCompatTextView tvContent = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        androidx.appcompat.widget.AppCompatTextView tvTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        root.setTag(com.locationshare.family.phone.R.id.dataBinding, this);
        // Runs after field initialization, so mDirtyFlags becomes 0x1 here and a first pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing is all a pass does, after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and its value discarded.
        return true;
    }
}
