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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContextProvider;
import app.location.ViewExtensionsKt;
import app.location.WeatherAdapter;
import app.viewmodel.WeatherViewModel;

import com.locationshare.family.phone.R;

/**
 * Impl of activity_weather (base BaseStatusBinding), as the data-binding compiler writes it: [0] root,
 * [1] the weather list (adapter = listItem) (tag binding_1); by id: [2] iv_back (iconView, closes the screen),
 * [3] tv_title (labelView, text = model.titleData), [4] ll_toolbar.
 */
public final class RecyclerToolbarBinding extends BaseStatusBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_toolbar, 4);
    }

    @NonNull
    private final RecyclerView mboundView1;

    private CloseClickListener mModelClose;
    private long mDirtyFlags = -1L;

    public RecyclerToolbarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecyclerToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setListItem((WeatherAdapter) variable);
        } else if (18 == variableId) {
            setModel((WeatherViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setListItem(@Nullable WeatherAdapter listItem) {
        this.listItem = listItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setModel(@Nullable WeatherViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        WeatherAdapter listItem = this.listItem;
        WeatherViewModel model = this.model;
        String title = null;
        CloseClickListener close = null;
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> modelTitleData = model != null ? model.titleData : null;
            updateLiveDataRegistration(0, modelTitleData);
            if (modelTitleData != null) {
                title = modelTitleData.getValue();
            }
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                if (mModelClose == null) {
                    mModelClose = new CloseClickListener();
                }
                close = mModelClose.setValue(model);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.iconView.setOnClickListener(close);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewExtensionsKt.bindAdapter(this.mboundView1, listItem);
        }
    }

    /** The back icon: closes the screen on top. */
    public static class CloseClickListener implements View.OnClickListener {
        private WeatherViewModel value;

        public CloseClickListener setValue(WeatherViewModel value) {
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
