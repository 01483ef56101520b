/*
 * Provides the concrete data binding for the input dialog, which has no variables. The constructor
 * maps seven slots and passes the edit field, close icon and two buttons up to the base by slot
 * index. It keeps the name label and content container only as locals, tags the root with this
 * binding and requests a first rebind. pendingFlags is the only state: invalidateAll sets it to 1
 * and executeBindings clears it without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.locationshare.family.phone.R;

public final class InputDialogBinding extends BaseInputDialogBinding {

    /**
     * Slot 0 is the constraint root; slots 1 to 6 follow the order of these entries.
     */
    @Nullable public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings.
     */
    public long pendingFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_ok, 6);
    }

    public InputDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private InputDialogBinding(
        View root,
        DataBindingComponent bindingComponent,
        Object[] bindings
    ) {
        // The slots must match sViewsWithIds: 3 is et_input, 4 is iv_close, 5 is tv_cancel and 6
        // is tv_ok. Any other order would throw ClassCastException or give the base the wrong
        // view.
        super(bindingComponent, root, (AppCompatEditText)bindings[3], (AppCompatImageView)bindings[4], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[6]);
        LinearLayoutCompat llContent = (LinearLayoutCompat)bindings[2];
        AppCompatTextView tvName = (AppCompatTextView)bindings[1];
        ConstraintLayout constraintRoot = (ConstraintLayout)bindings[0];
        // Clears the library's mapping tag from the root once mapping is done.
        constraintRoot.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags, since no view here is bound from a variable.
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L || false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Treats every id as handled while storing nothing.
        return true;
    }
}
