/*
 * Abstract base for the friends map screen binding. It keeps seven views handed in by a subclass
 * and five bindable values: view model, marker adapter, item decoration, map controls listener and
 * layout manager. The view references are final and fixed at construction. The bindable values are
 * plain public fields, written by setters that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.FriendsAdapter;
import app.viewmodel.FriendsMapViewModel;

import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.friends.FriendsMapActivity;
import com.syrevel.family.widget.CommonTipView;

public abstract class FriendsMapBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final CommonTipView tipView;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final LinearLayoutCompat footerLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BannerView bannerView;

    public FriendsMapViewModel viewModel;

    public FriendsAdapter markerAdapter;

    /**
     * Written through setItemDecoration; this class does not add it to recyclerView itself.
     */
    public androidx.recyclerview.widget.DividerItemDecoration itemDecoration;

    public FriendsMapActivity.MapControls listener;

    public LinearLayoutManager layoutManager;

    /**
     * The arguments are stored in the order given, so a subclass must pass the views in this
     * parameter order.
     */
    public FriendsMapBinding(Object bindingComponent, View root, AppCompatImageView closeButton, CommonTipView tipView, LinearLayoutCompat headerLayout, LinearLayoutCompat footerLayout, FrameLayout contentFrame, RecyclerView recyclerView, BannerView bannerView) {
        super(bindingComponent, root, 5);
        this.closeButton = closeButton;
        this.tipView = tipView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.bannerView = bannerView;
    }

    /**
     * Each setter is left to a subclass, which decides how the value reaches the views.
     */
    public abstract void setViewModel(@Nullable FriendsMapViewModel viewModel);

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    public abstract void setListener(@Nullable FriendsMapActivity.MapControls listener);

    public abstract void setMarkerAdapter(@Nullable FriendsAdapter markerAdapter);

    public abstract void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration itemDecoration);
}
