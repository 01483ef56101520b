/*
 * Provides the concrete data binding for the second friend-location instructions screen. The
 * public constructor maps the inflated tree into nine slots, with the include_toolbar binding at
 * slot 2 and the banner at slot 8, and links the toolbar as a contained binding. setHandler and
 * invalidateAll set bits in pendingFlags and request a rebind. executeBindings consumes those
 * bits, points the title view's click at a reusable ClickHandlerAction and then rebinds the
 * toolbar. That click starts the main screen and finishes the instructions activity.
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

import com.locationshare.family.phone.R;
import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.MainActivity;
import com.syrevel.family.ui.instructions.InstructionsFriendLocation2Activity;
import com.syrevel.family.widget.AutoSizeHintEditText;

import app.location.ViewExtensionsKt;
import app.core.AppContext;

import kotlin.jvm.functions.Function0;

public final class FriendLocation2Binding extends BaseFriendLocation2Binding {

    /**
     * Records that the view in slot 0 holds one include_toolbar include, whose binding goes into
     * slot 2.
     */
    @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable public static final SparseIntArray sViewsWithIds;

    @NonNull public final AppCompatTextView titleView;

    @Nullable public final ToolbarBinding includedToolbar;

    /**
     * Caches the click action, which is created on the first bind with a non-null handler; later
     * binds reuse it and only update its activity field.
     */
    public ClickHandlerAction listener;

    /**
     * Bit 1 means the handler changed and bit 2 means a full invalidation. Starting at -1 sets
     * every bit, so the first executeBindings does all of its work.
     */
    public long pendingFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Matches the include by its layout resource entry name, resolved while the class
        // initializes, so AppContext.get() must already return a context.
        sIncludes.setIncludes(0, new String[]{AppContext.get().getResources().getResourceEntryName(R.layout.include_toolbar)}, new int[]{2}, new int[]{R.layout.include_toolbar});
        // Maps view ids to their index in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.ll_location_code, 5);
        sViewsWithIds.put(R.id.et_code, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.view_banner, 8);
    }

    public FriendLocation2Binding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FriendLocation2Binding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (BannerView)bindings[8]);
        this.includedToolbar = (ToolbarBinding)bindings[2];
        // Links the included toolbar binding to this one.
        if (this.includedToolbar != null) {
            // Routes rebind requests made by the toolbar through this binding.
            setContainedBinding(this.includedToolbar);
        }
        AutoSizeHintEditText etCode = (AutoSizeHintEditText)bindings[6];
        AppCompatImageView ivBack = (AppCompatImageView)bindings[4];
        AppCompatImageView ivClose = (AppCompatImageView)bindings[7];
        LinearLayoutCompat llLocationCode = (LinearLayoutCompat)bindings[5];
        LinearLayoutCompat llTitle = (LinearLayoutCompat)bindings[3];
        LinearLayoutCompat root1 = (LinearLayoutCompat)bindings[0];
        root1.setTag(null);
        this.titleView = (AppCompatTextView)bindings[1];
        // Clears the mapping tag from the root and the title, since the library needs it only
        // while mapping.
        this.titleView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 2, so the first pass installs the title click even before a handler exists;
        // with no handler, null is passed.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change made
            // during binding sets fresh bits and causes another pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        InstructionsFriendLocation2Activity.Observer handler = this.handler;
        ClickHandlerAction oHandlerJava = null;
        // Runs this branch when either bit is set. For example, setHandler after construction
        // gives 2 | 1 = 3, and 3 & 0x3 is non-zero. When the handler is null, oHandlerJava stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                oHandlerJava = listener;
                if (oHandlerJava == null) {
                    oHandlerJava = new ClickHandlerAction();
                    listener = oHandlerJava;
                }
                // Updates the shared action in place, so the view keeps one listener object whose
                // target follows the latest handler.
                listener.activity = handler;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setOnSafeClick(this.titleView, oHandlerJava);
        }
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        // When this binding has no pending bits of its own, the answer depends on the included
        // toolbar alone.
        return includedToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them, because bit 2 takes the same branch as the
            // handler bit and so covers it.
            this.pendingFlags = 2L;
        }
        // Invalidates the toolbar too, so a full rebind refreshes both bindings.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int index) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included toolbar observes values under the same lifecycle.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setHandler(@Nullable InstructionsFriendLocation2Activity.Observer handler) {
        this.handler = handler;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        // Notifies property listeners under the same id that setVariable accepts, then schedules
        // the pass that installs the action for the new handler.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Handles only id 5; returning false tells the caller this binding has no variable with
        // that id.
        if (5 == variableId) {
            setHandler((InstructionsFriendLocation2Activity.Observer) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Wraps the title view's click as a Function0 handed to setOnSafeClick.
     */
    public static final class ClickHandlerAction implements Function0 {

        public InstructionsFriendLocation2Activity.Observer activity;

        public final Object invoke() {
            InstructionsFriendLocation2Activity.Observer activity = this.activity;
            // activity is non-null here, because executeBindings creates the action and passes it
            // on only after assigning a non-null handler.
            InstructionsFriendLocation2Activity activity1 = activity.outer;
            MainActivity.IntentFactory.startMain();
            // Finishes after starting the main screen, so the instructions activity closes once
            // the next screen has been requested.
            activity1.finish();
            return null;
        }

    }

}
