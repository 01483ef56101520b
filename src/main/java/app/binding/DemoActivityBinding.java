/*
 * Data binding for the DemoActivity layout: two buttons get click actions built from the
 * DemoActivity callback. The secondary button launches a barcode scan with a custom capture
 * activity through the activity's result launcher, and the primary button only touches the
 * callback. setDemoHandler sets a dirty bit and requests a rebind, and executeBindings clears the
 * bits under the lock and rewires both buttons when a new handler or a full invalidation is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.location.ViewExtensionsKt;
import com.locationshare.family.phone.R;
import com.syrevel.family.ui.DemoActivity;
import com.syrevel.family.ui.me.MyCaptureActivity;
import strings.StringDecoder;
import java.util.Arrays;
import kotlin.jvm.functions.Function0;
import com.journeyapps.barcodescanner.ScanOptions;

public final class DemoActivityBinding extends AbstractDemoBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // iv_icon has no binding tag, so mapBindings finds it by id and puts it into slot 3 of the
        // four slots.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_icon, 3);
    }

    @NonNull
    public final Button btnPrimary;
    @NonNull
    public final Button btnSecondary;
    /**
     * Bit 1 marks a new handler and bit 2 marks invalidate all.
     */
    public long mDirtyFlags = -1L;
    /**
     * Both action objects are created once and reused, and only their handler is replaced on each
     * rebind.
     */
    public ScanAction scanAction;
    public EmptyAction emptyAction;

    public DemoActivityBinding(
            @NonNull View paramView,
            @Nullable DataBindingComponent paramDataBindingComponent
    ) {
        this(paramView, paramDataBindingComponent,
                mapBindings(paramDataBindingComponent, paramView, 4, null,
                        VIEW_IDS
                )
        );
    }

    private DemoActivityBinding(
            @NonNull View paramView,
            @Nullable DataBindingComponent paramDataBindingComponent,
            @NonNull Object[] paramArrayOfObject
    ) {
        // The base tracks no observable fields, and its handler stays null until setDemoHandler
        // runs.
        super(paramDataBindingComponent, paramView);
        ((LinearLayoutCompat) paramArrayOfObject[0]).setTag(null);
        btnPrimary = (Button) paramArrayOfObject[1];
        btnPrimary.setTag(null);
        btnSecondary = (Button) paramArrayOfObject[2];
        btnSecondary.setTag(null);
        paramView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l3;
        ScanAction action1;
        EmptyAction action2;
        synchronized (this) {
            l3 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DemoActivity.EmptyCallback myHandler = handler;
        // Example: setDemoHandler leaves flags at 1, and 1 & 3 is 1, so both buttons are rewired;
        // the 2 that invalidateAll sets passes the mask too.
        long l2 = l3 & 3L;
        if (l2 != 0L && myHandler != null) {
            action1 = scanAction;
            if (action1 == null) {
                action1 = new ScanAction();
                scanAction = action1;
            }
            action1.handler = myHandler;
            action2 = emptyAction;
            if (action2 == null) {
                action2 = new EmptyAction();
                emptyAction = action2;
            }
            action2.handler = myHandler;
        } else {
            // Without a handler, both buttons receive a null action.
            action1 = null;
            action2 = null;
        }
        if (l2 != 0L) {
            // The primary button is bound to EmptyAction and the secondary button to ScanAction.
            ViewExtensionsKt.setOnSafeClick(btnPrimary, action2);
            ViewExtensionsKt.setOnSafeClick(btnSecondary, action1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return s(localFieldId, fieldId, object);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the variable id that setDemoHandler also reports through notifyPropertyChanged.
        if (2 == variableId) {
            setDemoHandler((DemoActivity.EmptyCallback) variable);
        } else {
            return false;
        }
        return true;
    }

    public final boolean s(
            int paramInt1,
            int paramInt2,
            Object paramObject
    ) {
        return false;
    }

    @Override
    public final void setDemoHandler(@Nullable DemoActivity.EmptyCallback paramEmptyCallback) {
        handler = paramEmptyCallback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public static final class ScanAction implements Function0 {
        public DemoActivity.EmptyCallback handler;

        @Override
        public final Object invoke() {
            final DemoActivity.EmptyCallback handler = this.handler;

            // Throws NullPointerException when handler is null, before any scan options are built.
            handler.getClass();
            ScanOptions scanRequest = new ScanOptions();
            // The list holds the single string that StringDecoder returns.
            scanRequest.setDesiredBarcodeFormats(Arrays.asList(StringDecoder.decode("", "")));
            scanRequest.setCaptureActivity(MyCaptureActivity.class);
            // Camera index 0 is passed as an extra to the capture activity.
            scanRequest.addExtra("SCAN_CAMERA_ID", Integer.valueOf(0));
            // The scan result comes back through whatever callback resultLauncher was registered
            // with in the activity.
            handler.activity.resultLauncher.launch(scanRequest);
            return null;
        }
    }

    public static final class EmptyAction implements Function0 {
        public DemoActivity.EmptyCallback handler;

        @Override
        public final Object invoke() {
            // Only checks that handler is not null; the click has no other effect.
            handler.getClass();
            return null;
        }
    }
}
