/*
 * Provides the concrete data binding for the web page layout. The constructor maps four slots: the
 * included toolbar binding at slot 1, the progress bar at 2 and the WebView at 3. It links the
 * toolbar as a contained binding, tags the root and invalidates both bindings. executeBindings,
 * invalidateAll and setLifecycleOwner handle this binding's single pendingFlags value and also
 * forward to the toolbar. hasPendingBindings consults the toolbar only when its own flags are
 * clear.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.locationshare.family.phone.R;

import app.core.AppContext;

public final class WebBinding extends BaseWebBinding {

    /**
     * Records that the root view in slot 0 holds one include_toolbar include, whose binding fills
     * slot 1.
     */
    @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable public static final SparseIntArray sViewsWithIds;

    @Nullable public final ToolbarBinding includedToolbar;

    /**
     * Starts at -1, so the binding counts as pending until its first executeBindings.
     */
    public long pendingFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Resolves the include name through AppContext while the class initializes, so the app
        // context must already be available.
        sIncludes.setIncludes(0, new String[]{AppContext.get().getResources().getResourceEntryName(R.layout.include_toolbar)}, new int[]{1}, new int[]{R.layout.include_toolbar});
        // Maps view ids to their index in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.wv_url, 3);
    }

    public WebBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar)bindings[2], (WebView)bindings[3]);
        this.includedToolbar = (ToolbarBinding)bindings[1];
        // Links the included toolbar binding to this one.
        if (this.includedToolbar != null) {
            // Routes rebind requests made by the toolbar through this binding.
            setContainedBinding(this.includedToolbar);
        }
        LinearLayoutCompat root1 = (LinearLayoutCompat)bindings[0];
        root1.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
        // This binding has nothing of its own to bind, so the pass only clears flags and then runs
        // the toolbar's pending work.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        // Reports pending work when the toolbar has some, even if this binding has none.
        return includedToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Invalidates the toolbar as well, so one full rebind refreshes both bindings.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares the owner, so the toolbar's observed values follow the same lifecycle.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

}
