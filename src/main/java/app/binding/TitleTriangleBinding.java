/*
 * Binds a title-and-triangle layout that has no variables. It maps the views, clears the tag of
 * the root LinearLayoutCompat and tracks one full-rebind bit, which executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.locationshare.family.phone.R;

public final class TitleTriangleBinding extends BaseAddFriendsBinding {
    @Nullable
    public static final SparseIntArray idToIndex;

    public long dirtyFlags = -1L;

    static {
        // Puts tv_title and iv_triangle at slots 1 and 2 of the three-entry array; slot 0 is the
        // LinearLayoutCompat the constructor reads.
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.tv_title, 1);
        idToIndex.put(R.id.iv_triangle, 2);
    }

    public TitleTriangleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idToIndex));
    }

    // Views are mapped before the superclass is set up.
    private TitleTriangleBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The superclass takes no views, so the mapped array is used here only for slot 0.
        super(bindingComponent, root);
        ((LinearLayoutCompat) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flags is what makes hasPendingBindings return
            // false after a pass.
            this.dirtyFlags = 0;
        }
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id as handled without storing anything.
        return true;
    }
}
