package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConfirmDialogBinding extends ConfirmButtonsBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_title, 1);
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_content, 2);
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_cancel, 3);
        sViewsWithIds.put(com.locationshare.family.phone.R.id.tv_ok, 4);
    }

    public ConfirmDialogBinding(@NonNull View root, @Nullable androidx.databinding.d bindingComponent) {
        this(bindingComponent, root, r(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ConfirmDialogBinding(androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        androidx.appcompat.widget.AppCompatTextView tvContent = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        androidx.appcompat.widget.AppCompatTextView tvTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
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
