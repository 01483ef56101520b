package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TitleBarBinding extends ToolbarBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.locationshare.family.phone.R.id.iv_back, 1);
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_title, 2);
    }

    public TitleBarBinding(@NonNull View root, @Nullable androidx.databinding.d bindingComponent) {
        this(bindingComponent, root, r(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TitleBarBinding(androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]);
        androidx.appcompat.widget.AppCompatTextView tvTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.container.setTag(null);
        androidx.appcompat.widget.AppCompatImageView ivBack = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        root.setTag(com.locationshare.family.phone.R.id.dataBinding, this);
        p();
    }

    @Override
    public final void p() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        u();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void j() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean s(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
