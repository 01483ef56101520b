/*
 * Holds the views of a layout made of a LinearLayout root around one FrameLayout, for code that
 * uses view binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ContentFrameBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout container;

    /** The container under the name BannerNativeShow reads. */
    @NonNull
    public final FrameLayout adContainer;

    public ContentFrameBinding(@NonNull LinearLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
        // adContainer refers to the same FrameLayout object as container, not to a copy.
        this.adContainer = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
