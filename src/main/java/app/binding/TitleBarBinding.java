/*
 * Concrete data binding for the title bar layout with a back icon and a title. It maps three
 * slots, passes the root LinearLayoutCompat to ToolbarBinding as container and clears its tag.
 * With no variables or expressions, its bind cycle only sets and clears a dirty flag, which lets a
 * parent binding such as AreaManageActivityBinding call invalidateAll and executeBindingsOn on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TitleBarBinding extends ToolbarBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are found by id; slot 0 is the root.
        sViewsWithIds.put(com.locationshare.family.phone.R.id.iv_back, 1);
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_title, 2);
    }

    public TitleBarBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself becomes the superclass's container field.
        super(bindingComponent, root, (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]);
        androidx.appcompat.widget.AppCompatTextView tvTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.container.setTag(null);
        androidx.appcompat.widget.AppCompatImageView ivBack = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        root.setTag(com.locationshare.family.phone.R.id.dataBinding, this);
        // The field initializer has already run, so mDirtyFlags goes from all ones to 0x1, and a
        // first pass is scheduled.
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
            // A pass only clears the flag, leaving hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }
}
