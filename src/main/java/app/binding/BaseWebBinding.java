package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseWebBinding extends ViewDataBinding {

    @NonNull public final ProgressBar progressBar;

    @NonNull public final WebView webView;

    public BaseWebBinding(Object bindingComponent, View root, ProgressBar progressBar, WebView webView) {
        super(root, 0, bindingComponent);
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
