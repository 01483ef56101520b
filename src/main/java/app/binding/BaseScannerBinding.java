/*
 * Serves as the abstract data binding base for the barcode scanner screen, with no variables or
 * observable slots. It exposes the camera, close and flash icons and the DecoratedBarcodeView. The
 * static inflate builds the layout through the data binding library with the default component and
 * no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.locationshare.family.phone.R;

public abstract class BaseScannerBinding extends ViewDataBinding {

    public static final int baseId = 0;

    @NonNull public final AppCompatImageView viewCamera;

    @NonNull public final AppCompatImageView viewClose;

    @NonNull public final AppCompatImageView viewFlash;

    @NonNull public final DecoratedBarcodeView barcodeView;

    public BaseScannerBinding(
        Object bindingComponent,
        View root,
        AppCompatImageView viewCamera,
        AppCompatImageView viewClose,
        AppCompatImageView viewFlash,
        DecoratedBarcodeView barcodeView
    ) {
        super(bindingComponent, root, 0);
        this.viewCamera = viewCamera;
        this.viewClose = viewClose;
        this.viewFlash = viewFlash;
        this.barcodeView = barcodeView;
    }

    /** Inflates activity_zxing_layout (as the generated binding does). */
    @NonNull
    public static BaseScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent with attach set to false, so the returned root is unattached and has no
        // parent layout params. The caller must add the root to a window or view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_zxing_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
