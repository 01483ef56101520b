/*
 * Declares the views and bindable variables of the add-friends screen's data binding. A subclass
 * finds the views, passes them to the constructor and implements the four setters that store the
 * friends model, adapter, presenter and layout manager. getTitleBar looks up the included toolbar
 * on demand instead of holding a field for it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.location.FriendsAdapter;
import app.viewmodel.LoadingViewModel;

import com.google.android.material.imageview.ShapeableImageView;
import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.friends.AddFriendsActivity;
import com.syrevel.family.widget.CommonTipView;
import com.syrevel.family.widget.CustomEditView;
import com.locationshare.family.phone.R;
import androidx.viewbinding.ViewBinding;

public abstract class AddFriendsBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditView nameInput;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final CommonTipView tipView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final BannerView bannerView;
    public LoadingViewModel friendsModel;
    public FriendsAdapter adapter;
    public AddFriendsActivity.EmptyItemDecoration presenter;
    public LinearLayoutManager layoutManager;

    public AddFriendsBinding(Object _bindingComponent, View _root, CustomEditView nameInput, ShapeableImageView avatarImage, CommonTipView tipView, AppCompatTextView titleText, AppCompatTextView subtitleText, BannerView bannerView) {
        // The third argument reserves one observable field slot, so the subclass can register one
        // LiveData or observable for change tracking.
        super(_bindingComponent, _root, 1);
        this.nameInput = nameInput;
        this.avatarImage = avatarImage;
        this.tipView = tipView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bannerView = bannerView;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    public abstract void setFriendsModel(@Nullable LoadingViewModel friendsModel);

    public abstract void setPresenter(@Nullable AddFriendsActivity.EmptyItemDecoration presenter);

    public abstract void setAdapter(@Nullable FriendsAdapter adapter);

    /** The included include_toolbar (its root is ll_toolbar), as a view binding of its own. */
    public ViewBinding getTitleBar() {
        // The lookup runs on every call and searches under the binding's root; if the layout has
        // no view with that id, it yields null.
        View toolbar = getRoot().findViewById(R.id.ll_toolbar);
        // ViewBinding has one abstract method, so this lambda acts as getRoot and returns the view
        // captured above; each call builds a new wrapper.
        return () -> toolbar;
    }
}
