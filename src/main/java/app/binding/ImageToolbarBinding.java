package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.MyViewModel;

import com.syrevel.family.ui.me.MyActivity;

/**
 * ImageToolbarBinding layout resource binding
 */
public abstract class ImageToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final LinearLayoutCompat panel;
    public MyViewModel profileModel;
    public MyActivity.PlaceholderItem presenter;

    public ImageToolbarBinding(Object _bindingComponent, View _root, AppCompatImageView avatarImage, LinearLayoutCompat toolbarLayout) {
        super(_bindingComponent, _root, 8);
        this.avatarImage = avatarImage;
        this.panel = toolbarLayout;
    }

    public abstract void setProfileModel(@Nullable MyViewModel profileModel);

    public abstract void setPresenter(@Nullable MyActivity.PlaceholderItem presenter);

    /** The handler as activity_me's binding (MeFragmentBinding) passes it. */
    public void setPresenter(@Nullable MyActivity.MyHandler presenter) {
        setPresenter((MyActivity.PlaceholderItem) presenter);
    }

    /** The weather icon and the card (the root), under the names the Impl (WeatherCardBinding) uses. */
    @NonNull
    public AppCompatImageView getWeatherIcon() {
        return avatarImage;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return panel;
    }

    /** Observes one of the model's live data for the Impl (WeatherCardBinding), as updateLiveDataRegistration. */
    protected boolean updateRegistration(int localFieldId, @Nullable LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

}
