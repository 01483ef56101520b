/*
 * Serves as the abstract data binding base for the profile screen, with six observable field slots
 * reserved. It exposes one container view and two variables, a handler and a view model.
 * setPresenter and setProfileModel are alternate entry points that forward to the abstract
 * setHandler and setModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MyViewModel;

import com.syrevel.family.ui.me.MyActivity;

public abstract class BaseMyBinding extends ViewDataBinding {

    @NonNull public final LinearLayoutCompat exposureView;

    public MyActivity.PlaceholderItem handler;

    public MyViewModel model;

    public BaseMyBinding(
        Object bindingComponent,
        View root,
        LinearLayoutCompat container
    ) {
        super(bindingComponent, root, 6);
        this.exposureView = container;
    }

    public abstract void setHandler(@Nullable MyActivity.PlaceholderItem handler);

    public abstract void setModel(@Nullable MyViewModel model);

    /** The names activity_me's binding (MeFragmentBinding) sets the two variables by. */
    public void setPresenter(@Nullable MyActivity.MyHandler presenter) {
        // The presenter must be a PlaceholderItem or null; any other MyHandler makes this cast
        // throw ClassCastException.
        setHandler((MyActivity.PlaceholderItem) presenter);
    }

    public void setProfileModel(@Nullable MyViewModel profileModel) {
        setModel(profileModel);
    }

}
