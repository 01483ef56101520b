/*
 * Declares the address input, a switch and a banner for the location share screen, plus six
 * bindable variables: settings model, ratio, item decoration, adapter, presenter and layout
 * manager. A subclass implements the setters that store these and schedule rebinds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.location.LocationShareAdapter;
import app.viewmodel.SettingsViewModel;

import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.friends.LocationShareActivity;
import com.syrevel.family.widget.CustomEditView;
import com.syrevel.familyf.widget.CustomSwitchCompat;

public abstract class LocationShareBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditView addressInput;
    @NonNull
    public final CustomSwitchCompat switchToggle;
    @NonNull
    public final BannerView bannerView;
    public SettingsViewModel model;
    /**
     * Nullable boxed Float, so the subclass must handle an unset ratio.
     */
    public Float ratio;
    public androidx.recyclerview.widget.DividerItemDecoration itemDecoration;
    public LocationShareAdapter adapter;
    public LocationShareActivity.LocationPresenter presenter;
    public LinearLayoutManager layoutManager;

    public LocationShareBinding(Object _bindingComponent, View _root, CustomEditView addressInput, CustomSwitchCompat switchToggle, BannerView bannerView) {
        // Three observable field slots are reserved for LiveData or observable fields the subclass
        // registers.
        super(_bindingComponent, _root, 3);
        this.addressInput = addressInput;
        this.switchToggle = switchToggle;
        this.bannerView = bannerView;
    }

    public abstract void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration setItemDecoration);

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    public abstract void setRatio(@Nullable Float ratio);

    public abstract void setModel(@Nullable SettingsViewModel settingsModel);

    public abstract void setAdapter(@Nullable LocationShareAdapter adapter);

    public abstract void setPresenter(@Nullable LocationShareActivity.LocationPresenter presenter);

}
