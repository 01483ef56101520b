/*
 * Declares the profile screen's data binding: three included bindings, a scroll view and a banner,
 * plus a profile model and handler as variables. Each included binding is stored under two names
 * that refer to the same object, so code using either set reaches the same views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MyViewModel;

import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.me.MyActivity;

/**
 * My activity layout resource binding with presenter
 */
public abstract class MyActivityBinding3 extends ViewDataBinding {
    @NonNull
    public final BaseMyBinding headerSection;
    @NonNull
    public final IncludeMyInfoBinding menuSection;
    @NonNull
    public final ImageToolbarBinding logoutSection;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final BannerView bannerView;
    public MyViewModel profileModel;
    public MyActivity.MyHandler presenter;
    /** The same three includes under the names the Impl (MeFragmentBinding) uses. */
    @NonNull
    public final BaseMyBinding includeAppSetting;
    @NonNull
    public final IncludeMyInfoBinding includeMyInfo;
    @NonNull
    public final ImageToolbarBinding includeWeather;

    public MyActivityBinding3(Object _bindingComponent, View _root, BaseMyBinding headerSection, IncludeMyInfoBinding menuSection, ImageToolbarBinding logoutSection, NestedScrollView scrollView, BannerView bannerView) {
        // Three observable field slots are reserved for the subclass's LiveData or observable
        // fields.
        super(_bindingComponent, _root, 3);
        this.headerSection = headerSection;
        this.menuSection = menuSection;
        this.logoutSection = logoutSection;
        this.scrollView = scrollView;
        this.bannerView = bannerView;
        // These assignments alias the fields above rather than creating new bindings:
        // includeAppSetting is headerSection, includeMyInfo is menuSection and includeWeather is
        // logoutSection.
        this.includeAppSetting = headerSection;
        this.includeMyInfo = menuSection;
        this.includeWeather = logoutSection;
    }

    public abstract void setProfileModel(@Nullable MyViewModel profileModel);

    public abstract void setPresenter(@Nullable MyActivity.MyHandler presenter);

}
