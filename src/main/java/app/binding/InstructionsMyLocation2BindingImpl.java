/*
 * Binds an instructions screen to its observer. The constructor resolves nine views, including an
 * included toolbar, then marks everything dirty. setData stores the observer and sets bit 0x1.
 * executeBindings takes and clears the dirty flags under the lock; when bit 0x1 or 0x2 is set, it
 * attaches a reused FinishHandler to the title text as its click action. That handler opens the
 * main screen and finishes the observer's activity. The toolbar binding is kept in step on rebind,
 * invalidation and lifecycle changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.location.ViewExtensionsKt;

import com.locationshare.family.phone.R;
import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.MainActivity;
import com.syrevel.family.ui.instructions.InstructionsMyLocation2Activity;

import strings.StringDecoder;
import app.core.AppContext;

import kotlin.jvm.functions.Function0;

public final class InstructionsMyLocation2BindingImpl extends InstructionsMyLocation2Binding {
    /**
     * Describes one included layout, the toolbar, placed at binding slot 2 of the root layout; it
     * is filled in by the static block.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps resource IDs of views that have no binding tag to their slots 3 to 8 in the bindings
     * array.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    @Nullable
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Created on the first bind with a non-null observer and then reused; later binds only replace
     * its data field.
     */
    public InstructionsMyLocation2BindingImpl.FinishHandler finishHandler;
    /**
     * Bit 0x1 means a new observer and 0x2 a full rebind; the constructor's -1 is replaced at once
     * by invalidateAll.
     */
    public long dirtyFlags;

    public InstructionsMyLocation2BindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a nine-slot array: slots 0 and 1 come from tagged views, 2 from the
        // include, and 3 to 8 from viewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private InstructionsMyLocation2BindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 8 is the view with ID view_banner.
        super(bindingComponent, root, (BannerView) bindings[8]);
        this.dirtyFlags = -1L;
        AppCompatTextView etCode = (AppCompatTextView) bindings[6];
        AppCompatImageView ivBack = (AppCompatImageView) bindings[4];
        AppCompatImageView ivClose = (AppCompatImageView) bindings[7];
        LinearLayoutCompat llLocationCode = (LinearLayoutCompat) bindings[5];
        LinearLayoutCompat llTitle = (LinearLayoutCompat) bindings[3];
        // The included toolbar is registered as a contained binding only when mapBindings found
        // it.
        this.toolbar = (ToolbarBinding) bindings[2];
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }

        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        // Stores this binding on the root view under the dataBinding tag, so it can be looked up
        // from the view.
        root.setTag(com.locationshare.family.phone.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and clearing under the lock means a setter that runs during this pass sets its
        // bit again for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        InstructionsMyLocation2Activity.Observer data = this.data;
        // Example: after setData only, flags is 1 and 1 & 3 = 1; after invalidateAll, flags is 2
        // and 2 & 3 = 2; either way the click is rebound.
        long dataChanged = flags & 3L;
        FinishHandler handler;
        if (dataChanged != 0L && data != null) {
            handler = this.finishHandler;
            if (handler == null) {
                handler = new FinishHandler();
                this.finishHandler = handler;
            }

            handler.data = data;
        } else {
            // When the observer changed to null, this null is what gets passed as the title text's
            // click action below.
            handler = null;
        }

        if (dataChanged != 0L) {
            ViewExtensionsKt.setOnSafeClick(this.titleText, handler);
        }

        // The toolbar binding is flushed on every pass, whether or not this binding's own flags
        // were set.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work if either this binding or the toolbar binding has some.
        return this.toolbar.hasPendingBindings() ? true : false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending setData bit is dropped; bit 0x2 alone still
            // rebinds the click, because 2 & 3 is non-zero.
            this.dirtyFlags = 2L;
        }

        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingField) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setData(@Nullable InstructionsMyLocation2Activity.Observer data) {
        this.data = data;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Variable id 5 is the same id that setVariable accepts for the observer.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (5 == variableId) {
            setData((InstructionsMyLocation2Activity.Observer) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Click action handed to setOnSafeClick; it reads its data field only when invoked, so it uses
     * whichever observer was assigned last.
     */
    public static final class FinishHandler implements Function0 {
        public InstructionsMyLocation2Activity.Observer data;

        @Override
        public final Object invoke() {
            InstructionsMyLocation2Activity.Observer observer = this.data;
            // getClass() on a null observer throws NullPointerException before any navigation
            // starts.
            observer.getClass();
            MainActivity.IntentFactory.startMain();
            observer.activity.finish();
            return null;
        }
    }

    static {
        String[] layouts = new String[]{StringDecoder.decode("", "")};
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The include name is read through AppContext.get() when the class loads, so that call has
        // to succeed before the first instance is built.
        includes.setIncludes(0, new String[]{AppContext.get().getResources().getResourceEntryName(R.layout.include_toolbar)}, new int[]{2}, new int[]{R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.locationshare.family.phone.R.id.ll_title, 3);
        viewsWithIds.put(R.id.iv_back, 4);
        viewsWithIds.put(R.id.ll_location_code, 5);
        viewsWithIds.put(R.id.et_code, 6);
        viewsWithIds.put(R.id.iv_close, 7);
        viewsWithIds.put(R.id.view_banner, 8);
    }
}
