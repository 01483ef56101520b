package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.locationshare.family.phone.R;

/** Impl of NotificationTestBinding for dialog_notification_test: [0] root, by id [1] the close button, [2..11] the test buttons. */
public final class DialogNotificationTestBinding extends NotificationTestBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_test_dismiss, 1);
        sViewsWithIds.put(R.id.btn_test_popup, 2);
        sViewsWithIds.put(R.id.btn_test_custom, 3);
        sViewsWithIds.put(R.id.btn_test_led, 4);
        sViewsWithIds.put(R.id.btn_test_title, 5);
        sViewsWithIds.put(R.id.btn_test_body, 6);
        sViewsWithIds.put(R.id.btn_test_all, 7);
        sViewsWithIds.put(R.id.btn_test_alert, 8);
        sViewsWithIds.put(R.id.btn_test_sound, 9);
        sViewsWithIds.put(R.id.btn_test_banner, 10);
        sViewsWithIds.put(R.id.btn_test_vibrate, 11);
    }

    private long mDirtyFlags = -1L;

    public DialogNotificationTestBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogNotificationTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
