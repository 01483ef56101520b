package app.binding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.core.AppContext;
import app.location.ViewExtensionsKt;

import com.locationshare.family.phone.R;
import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.instructions.InstructionsActivity;
import com.syrevel.family.ui.instructions.InstructionsFriendLocationActivity;
import com.syrevel.family.ui.instructions.InstructionsMyLocationActivity;

import kotlin.jvm.functions.Function0;

/**
 * Impl of activity_instructions (base BaseInstructionsBinding), as the data-binding compiler writes it:
 * [0] root (with include_toolbar [3]), [1] opens the steps of sharing my location, [2] opens the steps of seeing
 * a friend's location (tags binding_N); by id: [4] view_banner.
 */
public final class InstructionsBinding extends BaseInstructionsBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{AppContext.get().getResources().getResourceEntryName(R.layout.include_toolbar)},
                new int[]{3}, new int[]{R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_banner, 4);
    }

    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    private OpenMyLocation mHandlerOpenMyLocation;
    private OpenFriendLocation mHandlerOpenFriendLocation;
    private long mDirtyFlags = -1L;

    public InstructionsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InstructionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BannerView) bindings[4]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.toolbar = (ToolbarBinding) bindings[3];
        setContainedBinding(this.toolbar);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 == variableId) {
            setHandler((InstructionsActivity.Observer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(@Nullable InstructionsActivity.Observer handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstructionsActivity.Observer handler = this.handler;
        OpenMyLocation openMyLocation = null;
        OpenFriendLocation openFriendLocation = null;
        if ((dirtyFlags & 0x3L) != 0 && handler != null) {
            if (mHandlerOpenMyLocation == null) {
                mHandlerOpenMyLocation = new OpenMyLocation();
            }
            openMyLocation = mHandlerOpenMyLocation.setValue(handler);
            if (mHandlerOpenFriendLocation == null) {
                mHandlerOpenFriendLocation = new OpenFriendLocation();
            }
            openFriendLocation = mHandlerOpenFriendLocation.setValue(handler);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setOnSafeClick(this.mboundView1, openMyLocation);
            ViewExtensionsKt.setOnSafeClick(this.mboundView2, openFriendLocation);
        }
        executeBindingsOn(toolbar);
    }

    /** Opens the steps of sharing my location. */
    public static final class OpenMyLocation implements Function0<Object> {
        private InstructionsActivity.Observer value;

        public OpenMyLocation setValue(InstructionsActivity.Observer value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public Object invoke() {
            Context context = value.getActivity();
            context.startActivity(new Intent(context, InstructionsMyLocationActivity.class));
            return null;
        }
    }

    /** Opens the steps of seeing a friend's location. */
    public static final class OpenFriendLocation implements Function0<Object> {
        private InstructionsActivity.Observer value;

        public OpenFriendLocation setValue(InstructionsActivity.Observer value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public Object invoke() {
            Context context = value.getActivity();
            context.startActivity(new Intent(context, InstructionsFriendLocationActivity.class));
            return null;
        }
    }
}
