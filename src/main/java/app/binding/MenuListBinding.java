/*
 * Plain view binding for a menu list layout: it holds a root LinearLayoutCompat, seven item rows
 * and a banner, all passed in already found. It has no variables, observation or rebind logic, and
 * getRoot returns the root passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.syrevel.family.ad.scene.banner.BannerView;

import androidx.viewbinding.ViewBinding;

/**
 * Menu list layout resource binding
 */
public final class MenuListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final LinearLayoutCompat firstItem;
    @NonNull
    public final LinearLayoutCompat secondItem;
    @NonNull
    public final LinearLayoutCompat thirdItem;
    @NonNull
    public final LinearLayoutCompat fourthItem;
    @NonNull
    public final LinearLayoutCompat fifthItem;
    @NonNull
    public final LinearLayoutCompat sixthItem;
    @NonNull
    public final LinearLayoutCompat seventhItem;
    @NonNull
    public final BannerView bannerView;

    /**
     * Every argument is stored as passed, with no lookups or checks here.
     */
    public MenuListBinding(@NonNull LinearLayoutCompat rootLayout,
                           @NonNull LinearLayoutCompat firstItem,
                           @NonNull LinearLayoutCompat secondItem,
                           @NonNull LinearLayoutCompat thirdItem,
                           @NonNull LinearLayoutCompat fourthItem,
                           @NonNull LinearLayoutCompat fifthItem,
                           @NonNull LinearLayoutCompat sixthItem,
                           @NonNull LinearLayoutCompat seventhItem,
                           @NonNull BannerView bannerView) {
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.seventhItem = seventhItem;
        this.bannerView = bannerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The root is the LinearLayoutCompat passed as the first argument.
        return rootLayout;
    }
}
