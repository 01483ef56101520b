/*
 * Holds the banner view and the four bindable variables of the area management screen: model,
 * adapter, item decoration and presenter. The abstract setters are implemented by
 * AreaManageActivityBinding, which stores these fields, flags them dirty and reapplies them on
 * rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.location.AreaManageAdapter;
import app.viewmodel.VisibilityViewModel;

import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.area.AreaManageActivity;

public abstract class AreaManageBinding extends ViewDataBinding {
    @NonNull
    public final BannerView bannerView;
    public VisibilityViewModel model;
    public AreaManageAdapter adapter;
    public androidx.recyclerview.widget.DividerItemDecoration itemDecoration;
    public AreaManageActivity.AreaPresenter presenter;

    public AreaManageBinding(Object _bindingComponent, View _root, BannerView bannerView) {
        // One observable field slot is reserved; the subclass uses it for the model's isVisible
        // LiveData.
        super(_bindingComponent, _root, 1);
        this.bannerView = bannerView;
    }

    public abstract void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration setItemDecoration);

    public abstract void setModel(@Nullable VisibilityViewModel visibilityModel);

    public abstract void setAdapter(@Nullable AreaManageAdapter adapter);

    public abstract void setPresenter(@Nullable AreaManageActivity.AreaPresenter presenter);

}
