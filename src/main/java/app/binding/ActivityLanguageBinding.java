package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.location.LanguageAdapter;
import app.location.ViewExtensionsKt;
import com.locationshare.family.phone.R;

/** Impl of LanguageBinding for activity_language: [0] root (with include_toolbar [1]), [2] the language list. */
public final class ActivityLanguageBinding extends LanguageBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{AppContext.get().getResources().getResourceEntryName(R.layout.include_toolbar)},
                new int[]{1}, new int[]{R.layout.include_toolbar});
    }

    private long mDirtyFlags = -1L;

    public ActivityLanguageBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ActivityLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ToolbarBinding) bindings[1], (RecyclerView) bindings[2]);
        setContainedBinding(this.toolbar);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.languageList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public void setLayoutManager(@Nullable LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration) {
        this.mItemDecoration = itemDecoration;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setAdapter(@Nullable LanguageAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (8 == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
        } else if (4 == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        } else if (1 == variableId) {
            setAdapter((LanguageAdapter) variable);
        } else {
            return false;
        }
        return true;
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
        LinearLayoutManager layoutManager = mLayoutManager;
        RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        LanguageAdapter adapter = mAdapter;
        if ((dirtyFlags & 0x9L) != 0) {
            ViewExtensionsKt.bindLayoutManager(languageList, layoutManager);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewExtensionsKt.addDecoration(languageList, itemDecoration);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionsKt.bindAdapter(languageList, adapter);
        }
        executeBindingsOn(toolbar);
    }
}
