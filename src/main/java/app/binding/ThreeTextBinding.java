/*
 * Holds a FrameLayout root and three text views as a view binding; the references are set once in
 * the constructor, and getRoot() returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class ThreeTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView actionView;

    /**
     * The arguments are stored in parameter order, and the three text views share a type, so
     * swapping two of them at a call site would still compile.
     */
    public ThreeTextBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView actionView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
