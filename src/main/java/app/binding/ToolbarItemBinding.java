/*
 * Holds direct references to a toolbar item's five views, so callers reach them without lookups:
 * the root frame, an icon, a linear container, an inner frame and a title. getRoot returns the
 * root frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ToolbarItemBinding implements ViewBinding {

    @NonNull public final FrameLayout rootFrame;

    @NonNull public final AppCompatImageView iconView;

    @NonNull public final LinearLayoutCompat linearContainer;

    @NonNull public final FrameLayout frameContainer;

    @NonNull public final AppCompatTextView titleView;

    public ToolbarItemBinding(
        @NonNull FrameLayout rootFrame,
        @NonNull AppCompatImageView iconView,
        @NonNull LinearLayoutCompat linearContainer,
        @NonNull FrameLayout frameContainer,
        @NonNull AppCompatTextView titleView
    ) {
        this.rootFrame = rootFrame;
        this.iconView = iconView;
        this.linearContainer = linearContainer;
        this.frameContainer = frameContainer;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public  View getRoot() {
        // Returns the root frame given at construction, which is the view to attach when the item
        // is added.
        return rootFrame;
    }

}
