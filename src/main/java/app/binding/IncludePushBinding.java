package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MyViewModel;

import com.syrevel.family.ui.me.MyActivity;

/**
 * Abstract base of include_push (Impl: MyActivityBinding2): the test row of the my page (a check box and two
 * texts), shown while the model's showSettings is true. The variables change only through the abstract setters.
 */
public abstract class IncludePushBinding extends ViewDataBinding {

    public MyActivity.MyHandler handler;

    public MyViewModel viewModel;

    public IncludePushBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 2);
    }

    public abstract void setHandler(@Nullable MyActivity.MyHandler handler);

    public abstract void setViewModel(@Nullable MyViewModel viewModel);

    /** The names activity_me's binding (MeFragmentBinding) sets the two variables by. */
    public void setPresenter(@Nullable MyActivity.MyHandler presenter) {
        setHandler(presenter);
    }

    public void setProfileModel(@Nullable MyViewModel profileModel) {
        setViewModel(profileModel);
    }
}
