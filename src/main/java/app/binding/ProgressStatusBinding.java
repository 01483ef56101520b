/*
 * Holds a FrameLayout root with a progress bar and title and message text views as a view binding;
 * all four references are set once in the constructor, and getRoot() returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class ProgressStatusBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView messageView;

    public ProgressStatusBinding(@NonNull FrameLayout root, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView messageView) {
        this.root = root;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
