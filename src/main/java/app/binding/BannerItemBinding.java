/*
 * Holds direct references to the four views of a banner item, so callers reach them without
 * lookups: a frame root, an icon and two text views. getRoot hands back the frame as the item's
 * root view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class BannerItemBinding implements ViewBinding {

    @NonNull public final FrameLayout rootFrame;

    @NonNull public final AppCompatImageView iconView;

    @NonNull public final AppCompatTextView titleView;

    @NonNull public final AppCompatTextView subtitleView;

    public BannerItemBinding(
        @NonNull FrameLayout rootFrame,
        @NonNull AppCompatImageView iconView,
        @NonNull AppCompatTextView titleView,
        @NonNull AppCompatTextView subtitleView
    ) {
        this.rootFrame = rootFrame;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public  View getRoot() {
        // Returns the frame given at construction, which stands for the whole item when it is
        // attached or measured.
        return rootFrame;
    }

}
