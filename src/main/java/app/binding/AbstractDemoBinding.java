/*
 * Base data binding for the DemoActivity layout: it holds the callback that a subclass stores
 * through setDemoHandler, returns it from getDemoHandler, and wraps the included toolbar's root
 * view as a view binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.locationshare.family.phone.R;
import com.syrevel.family.ui.DemoActivity;

public abstract class AbstractDemoBinding extends ViewDataBinding {

    public DemoActivity.EmptyCallback handler;

    public AbstractDemoBinding(Object component, View root) {
        super(component, root, 0);
    }

    public abstract void setDemoHandler(@Nullable DemoActivity.EmptyCallback emptyCallback);

    @Nullable
    public DemoActivity.EmptyCallback getDemoHandler() {
        return handler;
    }

    /** The included include_toolbar (its root is ll_toolbar), as a view binding of its own. */
    public ViewBinding getToolbar() {
        // The lookup runs under the root on each call, and the result is null if no ll_toolbar
        // view is there.
        View toolbar = getRoot().findViewById(R.id.ll_toolbar);
        return () -> toolbar;
    }
}
