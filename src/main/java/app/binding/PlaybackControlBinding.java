package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.core.AppContext;
import app.viewmodel.MapViewModel;

import com.locationshare.family.phone.R;
import com.syrevel.family.ui.HistoryWayActivity;

import ui.seekbar.SeekBarProgressListener;

/**
 * Impl of activity_history_way (base BaseHistoryWayBinding), as the data-binding compiler writes it:
 * [0] root (with include_toolbar [5]), [1] map frame (with include_map_fun [6]), [2] the played time
 * (viewModel.dateText), [3] the seek bar (progress = viewModel.seekProgress; its changes go to the view model
 * through SeekBarProgressListener); by id: [7] ll_indicator, [8] ll_timeline, [9] map_friends.
 */
public final class PlaybackControlBinding extends BaseHistoryWayBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{AppContext.get().getResources().getResourceEntryName(R.layout.include_toolbar)},
                new int[]{5}, new int[]{R.layout.include_toolbar});
        sIncludes.setIncludes(1, new String[]{AppContext.get().getResources().getResourceEntryName(R.layout.include_map_fun)},
                new int[]{6}, new int[]{R.layout.include_map_fun});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_indicator, 7);
        sViewsWithIds.put(R.id.ll_timeline, 8);
        sViewsWithIds.put(R.id.map_friends, 9);
    }

    @NonNull
    public final ToolbarBinding toolbarId;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    private SeekBarChangeHandler mViewModelOnProgressChanged;
    private long mDirtyFlags = -1L;

    public PlaybackControlBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlaybackControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ItemCardBinding) bindings[6], (LinearLayoutCompat) bindings[8],
                (LinearLayoutCompat) bindings[7], (AppCompatSeekBar) bindings[3]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.toolbarId = (ToolbarBinding) bindings[5];
        setContainedBinding(this.toolbarId);
        setContainedBinding(this.toolbarBinding);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.seekBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        toolbarId.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarId.hasPendingBindings() || toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (18 == variableId) {
            setViewModel((MapViewModel) variable);
        } else if (2 == variableId) {
            setHistoryWay((HistoryWayActivity.MapControlCallback) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable MapViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setHistoryWay(@Nullable HistoryWayActivity.MapControlCallback historyWay) {
        this.historyWay = historyWay;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarId.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MapViewModel viewModel = this.viewModel;
        HistoryWayActivity.MapControlCallback historyWay = this.historyWay;
        String dateText = null;
        int seekProgress = 0;
        SeekBarChangeHandler onProgressChanged = null;

        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                MutableLiveData<String> viewModelDateText = viewModel != null ? viewModel.getDateText() : null;
                updateLiveDataRegistration(0, viewModelDateText);
                if (viewModelDateText != null) {
                    dateText = viewModelDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                MutableLiveData<Integer> viewModelSeekProgress = viewModel != null ? viewModel.getSeekProgress() : null;
                updateLiveDataRegistration(1, viewModelSeekProgress);
                if (viewModelSeekProgress != null) {
                    seekProgress = safeUnbox(viewModelSeekProgress.getValue());
                }
            }
            if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                if (mViewModelOnProgressChanged == null) {
                    mViewModelOnProgressChanged = new SeekBarChangeHandler();
                }
                onProgressChanged = mViewModelOnProgressChanged.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dateText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.toolbarBinding.setViewModel(historyWay);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, seekProgress);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.seekBar.setOnSeekBarChangeListener(onProgressChanged != null ? new SeekBarProgressListener(onProgressChanged) : null);
        }
        executeBindingsOn(toolbarId);
        executeBindingsOn(toolbarBinding);
    }

    /** The seek bar's onProgressChanged, bound to the view model (SeekBarProgressListener does the work). */
    public static class SeekBarChangeHandler implements SeekBarBindingAdapter.OnProgressChanged {
        private MapViewModel viewModel;

        public SeekBarChangeHandler setValue(MapViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @NonNull
        public MapViewModel getViewModel() {
            return viewModel;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    }
}
