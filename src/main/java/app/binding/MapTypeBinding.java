/*
 * Provides the concrete data binding for a two-option layout, with no variables. The constructor
 * maps seven slots and hands the base the root plus, for each option, its card frame and inner
 * list by slot index. It keeps the two text views only as locals, then tags the root with this
 * binding and requests a first rebind. The bind cycle only sets pendingFlags to 1 and clears it
 * again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.locationshare.family.phone.R;

public final class MapTypeBinding extends BaseMapLayoutBinding {

    /**
     * Entries 1 to 3 and entries 4 to 6 are the frame, list and text of the first and second
     * option respectively.
     */
    @Nullable public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so the binding reports pending work until the first executeBindings.
     */
    public long pendingFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_type1, 1);
        sViewsWithIds.put(R.id.ll_map_type1, 2);
        sViewsWithIds.put(R.id.tv_map_type1, 3);
        sViewsWithIds.put(R.id.cv_type2, 4);
        sViewsWithIds.put(R.id.ll_map_type2, 5);
        sViewsWithIds.put(R.id.tv_map_type2, 6);
    }

    public MapTypeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MapTypeBinding(
        View root,
        DataBindingComponent bindingComponent,
        Object[] bindings
    ) {
        // Slots 1 and 4 become frameTop and frameBottom, slots 2 and 5 become listTop and
        // listBottom, and slot 0 becomes constraintRoot, all matching sViewsWithIds.
        super(bindingComponent, root, (FrameLayout)bindings[1], (FrameLayout)bindings[4], (ConstraintLayout)bindings[0], (LinearLayoutCompat)bindings[2], (LinearLayoutCompat)bindings[5]);
        AppCompatTextView tvMapType1 = (AppCompatTextView)bindings[3];
        AppCompatTextView tvMapType2 = (AppCompatTextView)bindings[6];
        // Reads the root from the base field, so this step can only run after the super call.
        this.constraintRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        // Reports any id as handled without storing it.
        return true;
    }
}
