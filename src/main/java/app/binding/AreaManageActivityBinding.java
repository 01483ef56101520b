/*
 * Binds the area management screen. It maps eight view slots from the inflated layout, one of them
 * an included toolbar with its own binding, and records which inputs changed as bits in
 * dirtyFlags. Each setter stores a variable and sets its bit, and a change in the model's
 * isVisible LiveData sets bit 0x1. executeBindings takes and clears the bits under the lock, then
 * reapplies only the matching parts: header and footer visibility, click handlers, the list's
 * decoration and adapter. It finally runs the toolbar binding. The LiveData is observed only once
 * a lifecycle owner has been set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.location.AreaManageAdapter;
import app.location.ViewExtensionsKt;
import strings.StringDecoder;
import app.core.AppContext;
import app.viewmodel.VisibilityViewModel;

import com.locationshare.family.phone.R;
import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.area.AreaManageActivity;
import com.syrevel.family.ui.area.SetAreaActivity;

import kotlin.jvm.functions.Function0;

/**
 * Data binding for the area management screen.
 */
public final class AreaManageActivityBinding extends AreaManageBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 is the root, 1 to 5 are the tagged views, 6 is the include_toolbar
        // include and 7 is the banner, which is found by id only.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include is matched by the layout resource's entry name, read through the application
        // context when the class first loads.
        String[] includeLayout = {AppContext.get().getResources().getResourceEntryName(R.layout.include_toolbar)};
        sIncludes.setIncludes(0, includeLayout, new int[]{6}, new int[]{R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_banner, 7);
    }

    @Nullable
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final LinearLayoutCompat headerLayout;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final LinearLayoutCompat footerLayout;
    @NonNull
    public final LinearLayoutCompat listContainer;
    @NonNull
    public final RecyclerView areaList;
    /**
     * Cached click action, created on the first rebind that has a presenter and then reused, with
     * only its presenter field refreshed.
     */
    public SetAreaAction areaAction;
    /**
     * Starts as all ones, but the constructor's invalidateAll narrows it to 0x20. Bits: 0x1
     * isVisible LiveData, 0x2 item decoration, 0x4 model, 0x8 adapter, 0x10 presenter, 0x20 full
     * rebind.
     */
    public long dirtyFlags = -1L;

    public AreaManageActivityBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the root and fills an 8-element array, using the tags and ids listed
        // in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AreaManageActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BannerView) bindings[7]);
        // setContainedBinding links the included toolbar binding to this one as its container.
        this.toolbarBinding = (ToolbarBinding) bindings[6];
        if (this.toolbarBinding != null)
            setContainedBinding(this.toolbarBinding);

        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // After mapping, each view's tag is cleared, because the tag served only to find the view.
        this.headerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.headerLayout.setTag(null);
        this.emptyText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.emptyText.setTag(null);
        this.footerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.footerLayout.setTag(null);
        this.listContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.listContainer.setTag(null);
        this.areaList = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.areaList.setTag(null);
        // Storing this under R.id.dataBinding lets the binding be fetched back from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration itemDecoration) {
        // Each setter follows the same order: store the value, set its own dirty bit under the
        // lock, notify that property id, then schedule a rebind, so the next pass reapplies only
        // what that value drives.
        this.itemDecoration = itemDecoration;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setModel(@Nullable VisibilityViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setAdapter(@Nullable AreaManageAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setPresenter(@Nullable AreaManageActivity.AreaPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes each id to the typed setter that notifies with the same id; any other id returns
        // false, meaning this layout has no such variable.
        if (4 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.DividerItemDecoration) variable);
        } else if (18 == variableId) {
            setModel((VisibilityViewModel) variable);
        } else if (1 == variableId) {
            setAdapter((AreaManageAdapter) variable);
        } else if (2 == variableId) {
            setPresenter((AreaManageActivity.AreaPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A plain assignment rather than OR: 0x20 alone matches every mask in executeBindings
            // (0x25, 0x30, 0x22, 0x28), so the next pass reapplies everything.
            dirtyFlags = 0x20L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar binding also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isVisible LiveData registered in executeBindings; no other field is
        // observed.
        switch (localFieldId) {
            case 0:
                return onChangeModelIsVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelIsVisible(MutableLiveData<Boolean> modelIsVisible, int fieldId) {
        // Only fieldId 0 is accepted. It sets bit 0x1, and returning true asks the framework for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the toolbar binding observe its own LiveData with the same
        // lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = this.itemDecoration;
        VisibilityViewModel model = this.model;
        MutableLiveData<Boolean> modelIsVisible = null;
        AreaManageAdapter adapter = this.adapter;
        int modelIsVisibleAreaEmptyViewVISIBLEAreaEmptyViewGONE = 0;
        Boolean modelIsVisibleGetValue = null;
        AreaManageActivity.AreaPresenter presenter = this.presenter;
        int modelIsVisibleAreaFooterLayoutVISIBLEAreaFooterLayoutGONE = 0;

        SetAreaAction areaActionV = null;
        // Mask 0x25 covers a replaced model, a changed isVisible value or a full rebind.
        if ((dirtyFlags & 0x25L) != 0) {


            if (model != null) {
                // read model.isVisible
                modelIsVisible = model.isVisible;
            }
            // Registration runs even with null, so replacing or clearing the model drops the old
            // LiveData's observer and watches the new one as local field 0.
            updateLiveDataRegistration(0, modelIsVisible);


            if (modelIsVisible != null) {
                // read model.isVisible.getValue()
                modelIsVisibleGetValue = modelIsVisible.getValue();
            }
            // safeUnbox turns a null value into false, so a missing model or an unset LiveData
            // counts as false.
            boolean modelIsVisibleGetValueJavaLangObjectNull = ViewDataBinding.safeUnbox(modelIsVisibleGetValue);
            if ((dirtyFlags & 0x25L) != 0) {
                if (modelIsVisibleGetValueJavaLangObjectNull) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }


            // Example: isVisible true hides headerLayout and shows footerLayout; false or null
            // shows headerLayout and hides footerLayout.
            modelIsVisibleAreaEmptyViewVISIBLEAreaEmptyViewGONE = modelIsVisibleGetValueJavaLangObjectNull ? View.GONE : View.VISIBLE;
            modelIsVisibleAreaFooterLayoutVISIBLEAreaFooterLayoutGONE = modelIsVisibleGetValueJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }
        // Mask 0x30 covers a changed presenter or a full rebind.
        if ((dirtyFlags & 0x30L) != 0) {


            // With no presenter, areaActionV stays null and null is passed to both setOnSafeClick
            // calls below.
            if (presenter != null) {
                areaActionV = areaAction;
                if (areaActionV == null) {
                    areaActionV = new SetAreaAction();
                    areaAction = areaActionV;
                }
                areaActionV.presenter = presenter;
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.headerLayout.setVisibility(modelIsVisibleAreaEmptyViewVISIBLEAreaEmptyViewGONE);
            this.footerLayout.setVisibility(modelIsVisibleAreaFooterLayoutVISIBLEAreaFooterLayoutGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The empty text and the list container share one action object.
            ViewExtensionsKt.setOnSafeClick(this.emptyText, areaActionV);
            ViewExtensionsKt.setOnSafeClick(this.listContainer, areaActionV);
        }
        // Mask 0x22 covers a changed decoration. Example: setAdapter alone sets 0x8, which matches
        // only 0x28, so of these blocks only bindAdapter runs.
        if ((dirtyFlags & 0x22L) != 0) {

            ViewExtensionsKt.addDecoration(this.areaList, itemDecoration);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            ViewExtensionsKt.bindAdapter(this.areaList, adapter);
        }
        // The included toolbar's pending bindings run last, within this same pass.
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Click handler that logs the event and opens the area editor for the presenter's activity.
     */
    public static final class SetAreaAction implements Function0 {
        /**
         * Updated on each rebind that has a presenter; invoke reads it at click time.
         */
        public AreaManageActivity.AreaPresenter presenter;

        @Override
        public final Object invoke() {
            AreaManageActivity.AreaPresenter presenter = this.presenter;
            // An analytics event is logged before navigating.
            Analytics.logEvent(StringDecoder.decode("", ""));
            AreaManageActivity activity = presenter.getActivity();
            // The activity's own launcher is used, so the area editor's result returns to that
            // activity.
            androidx.activity.result.ActivityResultLauncher launcher = activity.getSetAreaLauncher();
            SetAreaActivity.Launcher.start(activity, launcher, null);
            return null;
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.isVisible
        flag 1 (0x2L): setItemDecoration
        flag 2 (0x4L): visibilityModel
        flag 3 (0x8L): adapter
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
        flag 6 (0x40L): !model.isVisible.getValue()
        flag 7 (0x80L): model.isVisible.getValue()
    flag mapping end*/
}
