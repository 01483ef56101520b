package app.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.context.AppContextProvider;
import app.core.AppContext;
import app.viewmodel.StatusViewModel;

import com.locationshare.family.phone.R;

/**
 * Impl of activity_weather_alerts_detail (base BaseItemBinding), as the data-binding compiler writes it:
 * [0] root (with include_weather_btn [1], its view model = statusViewData); by id: [2] iv_back (imageView, closes
 * the screen), [3] tv_content (primaryText), [4] tv_title (secondaryText), [5] ll_toolbar.
 */
public final class WeatherHeaderBinding extends BaseItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{AppContext.get().getResources().getResourceEntryName(R.layout.include_weather_btn)},
                new int[]{1}, new int[]{R.layout.include_weather_btn});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_toolbar, 5);
    }

    @NonNull
    private final AbstractDialogBinding mboundView0;

    private CloseClickListener mStatusViewDataClose;
    private long mDirtyFlags = -1L;

    public WeatherHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WeatherHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView0 = (AbstractDialogBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mboundView0.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (18 == variableId) {
            setStatusViewData((StatusViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setStatusViewData(@Nullable StatusViewModel statusViewData) {
        this.mStatusViewData = statusViewData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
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
        StatusViewModel statusViewData = this.mStatusViewData;
        CloseClickListener close = null;
        if ((dirtyFlags & 0x3L) != 0 && statusViewData != null) {
            if (mStatusViewDataClose == null) {
                mStatusViewDataClose = new CloseClickListener();
            }
            close = mStatusViewDataClose.setValue(statusViewData);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setOnClickListener(close);
            this.mboundView0.setDialogViewModel(statusViewData);
        }
        executeBindingsOn(mboundView0);
    }

    /** The back icon: closes the screen on top. */
    public static class CloseClickListener implements View.OnClickListener {
        private StatusViewModel value;

        public CloseClickListener setValue(StatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            Activity activity = AppContextProvider.getCurrentActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
