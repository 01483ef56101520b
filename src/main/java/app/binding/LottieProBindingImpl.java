/*
 * Binds a layout made of a frame container and a Lottie animation view, with no variables or
 * expressions. The constructor maps both views, tags the root with this binding and invalidates.
 * executeBindings only clears the dirty flag, so binding never changes the views. The dirty flag
 * only tells hasPendingBindings whether a pass is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.locationshare.family.phone.R;

public final class LottieProBindingImpl extends LottieProBinding {
    @Nullable
    public static final SparseIntArray viewsWithIds;

    @NonNull
    public final FrameLayout container;
    public long dirtyFlags;

    public LottieProBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        // Two slots: the tagged container at 0, and lottie_pro at 1 through viewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewsWithIds);
        LottieAnimationView lottiePro = (LottieAnimationView) bindings[1];
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole pass, and hasPendingBindings then
        // reports false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingField) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, as no field here holds a variable.
        return true;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.lottie_pro, 1);
    }
}
