/*
 * Binds the add-friends layout through the data binding library without any variables. The public
 * constructor maps the inflated tree into a two-slot array and keeps the ll_add_friends container
 * only as a local. It then tags the root with this binding and calls invalidateAll. pendingFlags
 * is the only state. invalidateAll sets it to 1 and executeBindings clears it, so
 * hasPendingBindings is true only between those two calls.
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

public final class AddFriendsBinding2 extends BaseAddFriendsBinding {

    /**
     * Gives ll_add_friends slot 1; slot 0 is the layout root, which needs no entry here.
     */
    @Nullable public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until its first
     * executeBindings.
     */
    public long pendingFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_add_friends, 1);
    }

    public AddFriendsBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AddFriendsBinding2(
        View root,
        DataBindingComponent bindingComponent,
        Object[] bindings
    ) {
        super(bindingComponent, root);
        LinearLayoutCompat llAddFriends = (LinearLayoutCompat)bindings[1];
        LinearLayoutCompat rootLayout = (LinearLayoutCompat)bindings[0];
        rootLayout.setTag(null);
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
        // Reports every id as handled but stores nothing, so setting any variable has no effect.
        return true;
    }
}
