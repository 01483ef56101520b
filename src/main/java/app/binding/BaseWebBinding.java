/*
 * Serves as the abstract data binding base for an in-app web page and exposes the progress bar and
 * the WebView. getToolbar searches the root for ll_toolbar on each call. It wraps the view it
 * finds, or null, in a lambda ViewBinding whose getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.locationshare.family.phone.R;

public abstract class BaseWebBinding extends ViewDataBinding {

    @NonNull public final ProgressBar progressBar;

    @NonNull public final WebView webView;

    public BaseWebBinding(Object bindingComponent, View root, ProgressBar progressBar, WebView webView) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /** The included include_toolbar (its root is ll_toolbar), as a view binding of its own. */
    public ViewBinding getToolbar() {
        View toolbar = getRoot().findViewById(R.id.ll_toolbar);
        return () -> toolbar;
    }

}
