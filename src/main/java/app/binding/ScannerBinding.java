/*
 * Provides the concrete data binding for the barcode scanner layout, with no variables. The
 * constructor maps five slots and passes the camera, close and flash icons and the barcode view to
 * the base out of their slot order. It then tags the root with this binding and requests a first
 * rebind. The bind cycle only sets pendingFlags to 1 and clears it again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.locationshare.family.phone.R;

public final class ScannerBinding extends BaseScannerBinding {

    /**
     * Slot 0 is the relative layout root; these entries place the scanner, close, camera and flash
     * views in slots 1 to 4.
     */
    @Nullable public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings.
     */
    public long pendingFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_scanner, 1);
        sViewsWithIds.put(R.id.view_close, 2);
        sViewsWithIds.put(R.id.view_camera, 3);
        sViewsWithIds.put(R.id.view_flash, 4);
    }

    public ScannerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ScannerBinding(
        View root,
        DataBindingComponent bindingComponent,
        Object[] bindings
    ) {
        // The base expects camera, close, flash and barcode, in that order, so the slots go 3, 2,
        // 4, 1. For example, view_close is slot 2 and lands in viewClose.
        super(bindingComponent, root, (AppCompatImageView)bindings[3], (AppCompatImageView)bindings[2], (AppCompatImageView)bindings[4], (DecoratedBarcodeView)bindings[1]);
        RelativeLayout rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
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
        // Treats every id as handled while storing nothing.
        return true;
    }

}
