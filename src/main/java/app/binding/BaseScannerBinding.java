package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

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
        super(root, 0, bindingComponent);
        this.viewCamera = viewCamera;
        this.viewClose = viewClose;
        this.viewFlash = viewFlash;
        this.barcodeView = barcodeView;
    }

}
