/*
 * Holds the views of activity_main as typed fields, so the main screen reaches them without
 * further lookups. The fields are the root, six LinearLayoutCompat entries (settings, add friend,
 * friends location, instructions, location share and set area), main and the banner view. Every
 * field is final and set once in the constructor.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.syrevel.family.ad.scene.banner.BannerView;

/**
 * View binding of activity_main. MainActivity.createBinding looks the views up and builds it; main is the root
 * itself (id main), which takes the system-bar insets.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Private and handed out only through getRoot, typed as a plain View.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat ivSetting;

    @NonNull
    public final LinearLayoutCompat llAddFriend;

    @NonNull
    public final LinearLayoutCompat llFriendsLocation;

    @NonNull
    public final LinearLayoutCompat llInstructions;

    @NonNull
    public final LinearLayoutCompat llLocationShare;

    @NonNull
    public final LinearLayoutCompat llSetArea;

    @NonNull
    public final LinearLayoutCompat main;

    @NonNull
    public final BannerView viewBanner;

    /**
     * Only stores the references it is given. The NonNull annotations guide tools and are not
     * checked at run time.
     */
    public ActivityMainBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat ivSetting,
            @NonNull LinearLayoutCompat llAddFriend, @NonNull LinearLayoutCompat llFriendsLocation,
            @NonNull LinearLayoutCompat llInstructions, @NonNull LinearLayoutCompat llLocationShare,
            @NonNull LinearLayoutCompat llSetArea, @NonNull LinearLayoutCompat main, @NonNull BannerView viewBanner) {
        this.rootView = rootView;
        this.ivSetting = ivSetting;
        this.llAddFriend = llAddFriend;
        this.llFriendsLocation = llFriendsLocation;
        this.llInstructions = llInstructions;
        this.llLocationShare = llLocationShare;
        this.llSetArea = llSetArea;
        this.main = main;
        this.viewBanner = viewBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The view the activity shows as its content.
        return rootView;
    }
}
