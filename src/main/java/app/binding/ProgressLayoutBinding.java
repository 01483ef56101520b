package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class ProgressLayoutBinding implements o3.a_2 {

    @NonNull
    public final LinearLayout root_;

    @NonNull
    public final FrameLayout flIcon;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final FrameLayout replaceView;
    @NonNull
    public final ProgressBar progressBar;

    public ProgressLayoutBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout flIcon,
            @NonNull LinearLayout llContent,
            @NonNull FrameLayout replaceView,
            @NonNull ProgressBar progressBar
    ) {
        root_ = root;
        this.flIcon = flIcon;
        this.llContent = llContent;
        this.replaceView = replaceView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root_;
    }
}
