package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MyViewModel;

import com.syrevel.family.ui.me.MyActivity;
import com.syrevel.family.widget.CircleAvatarView;

/**
 * Abstract base of include_my_info (Impl: MyActivityBinding): the avatar, the user's name and the edit-name
 * button. The variables change only through the abstract setters.
 */
public abstract class IncludeMyInfoBinding extends ViewDataBinding {
    @NonNull
    public final CircleAvatarView avatarView;

    @NonNull
    public final LinearLayoutCompat infoLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView editNameButton;

    public MyViewModel viewModel;

    public MyActivity.PlaceholderItem clickHandler;

    public IncludeMyInfoBinding(Object bindingComponent, View root, CircleAvatarView avatarView,
            LinearLayoutCompat infoLayout, AppCompatTextView nameText, AppCompatTextView editNameButton) {
        super(bindingComponent, root, 1);
        this.avatarView = avatarView;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.editNameButton = editNameButton;
    }

    public abstract void setClickHandler(@Nullable MyActivity.PlaceholderItem clickHandler);

    public abstract void setViewModel(@Nullable MyViewModel viewModel);

    /** The names activity_me's binding (MeFragmentBinding) sets the two variables by. */
    public void setPresenter(@Nullable MyActivity.MyHandler presenter) {
        setClickHandler((MyActivity.PlaceholderItem) presenter);
    }

    public void setProfileModel(@Nullable MyViewModel profileModel) {
        setViewModel(profileModel);
    }
}
