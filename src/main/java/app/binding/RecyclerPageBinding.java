/*
 * Binds a page that holds one RecyclerView to three variables: an adapter, a divider item
 * decoration and a layout manager. Each setter stores its value, sets its own bit in dirtyFlags
 * and requests a rebind. executeBindings then takes the bits and reapplies only the parts that
 * changed; bit 8 from invalidateAll forces all three. ViewExtensionsKt does the actual attaching
 * to the RecyclerView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.FriendPopAdapter;
import app.location.ViewExtensionsKt;

import com.locationshare.family.phone.R;

public final class RecyclerPageBinding extends RecyclerListBinding {
    public long dirtyFlags = -1L;

    public RecyclerPageBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots are used: the LinearLayoutCompat at 0 and the RecyclerView at 1. No id map is
        // passed.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Views are mapped once and handed to the superclass.
    private RecyclerPageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long datarFlags;
        // Taking and clearing the flags under the lock keeps any setter call made in the meantime
        // for the next pass.
        synchronized (this) {
            datarFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.recyclerview.widget.DividerItemDecoration recyclerViewItemDecoration = this.itemDecoration;
        FriendPopAdapter recyclerViewAdapter = this.adapter;
        LinearLayoutManager recyclerViewLayoutManager = this.layoutManager;
        // Bits: 1 item decoration, 2 adapter, 4 layout manager, 8 full rebind.
        if ((9L & datarFlags) != 0) {
            ViewExtensionsKt.addDecoration(this.recyclerView, recyclerViewItemDecoration);
        }
        if ((datarFlags & 0xcL) != 0) {
            ViewExtensionsKt.bindLayoutManager(this.recyclerView, recyclerViewLayoutManager);
        }
        if ((datarFlags & 0xaL) != 0) {
            ViewExtensionsKt.bindAdapter(this.recyclerView, recyclerViewAdapter);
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
            // 8 alone passes all three tests in executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void setAdapter(@Nullable FriendPopAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // The ids 1, 4 and 8 passed to notifyPropertyChanged are the ones setVariable uses. They
        // are not the dirty bits, which are 1 for the decoration and 4 for the layout manager.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setLayoutManager(@Nullable LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false and leave every variable unset.
        if (1 == variableId) {
            setAdapter((FriendPopAdapter) variable);
        } else if (4 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.DividerItemDecoration) variable);
        } else if (8 == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
        } else {
            return false;
        }
        return true;
    }
}
