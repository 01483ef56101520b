/*
 * Binds a confirmation dialog layout that has no variables. It maps the views, passes the close
 * and confirm views to the superclass and tracks a single full-rebind bit. Because nothing is
 * bound, executeBindings does nothing but clear that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.locationshare.family.phone.R;

public final class ConfirmDialogBinding2 extends AbstractImageTextBinding {
    @Nullable
    public static final SparseIntArray idToIndex;

    public long dirtyFlags = -1L;

    static {
        // Gives the six listed ids slots 1 to 6 of the seven-entry array from mapBindings; slot 0
        // holds the ConstraintLayout whose tag the constructor clears.
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.tv_title, 1);
        idToIndex.put(R.id.tv_close, 2);
        idToIndex.put(R.id.tv_sub_title, 3);
        idToIndex.put(R.id.ll_content, 4);
        idToIndex.put(R.id.sc_button, 5);
        idToIndex.put(R.id.tv_confirm, 6);
    }

    public ConfirmDialogBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idToIndex));
    }

    // Views are mapped once and handed to the superclass.
    private ConfirmDialogBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Only tv_close (slot 2) and tv_confirm (slot 6) are passed to the superclass.
        super(
                bindingComponent,
                root,
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[6]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flags is all that is needed to make
        // hasPendingBindings return false.
        synchronized (this) {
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
            // 1 is the only bit this binding uses.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object propertyValue, int propertyId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled, although none is stored.
        return true;
    }
}
