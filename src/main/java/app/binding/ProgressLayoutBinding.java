/*
 * Plain view binding for a progress layout: it holds the root linear layout and four children (a
 * header frame, a data container, a navigation frame and a progress bar), with no variables or
 * dirty tracking.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class ProgressLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root_;

    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final LinearLayout dataContainer;
    @NonNull
    public final FrameLayout navigationContainer;
    @NonNull
    public final ProgressBar progress;

    public ProgressLayoutBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout flIcon,
            @NonNull LinearLayout llContent,
            @NonNull FrameLayout replaceView,
            @NonNull ProgressBar progressBar
    ) {
        root_ = root;
        // Arguments are stored by position: flIcon becomes headerContainer, llContent becomes
        // dataContainer and replaceView becomes navigationContainer.
        this.headerContainer = flIcon;
        this.dataContainer = llContent;
        this.navigationContainer = replaceView;
        this.progress = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root_;
    }
}
