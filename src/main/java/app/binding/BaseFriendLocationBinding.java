/*
 * Serves as the abstract data binding base for the first friend-location instructions screen. It
 * exposes the banner view and two layout variables, a title string and a click handler, whose
 * setters are left abstract. It reserves no observable field slots, since it passes a count of 0.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.instructions.InstructionsFriendLocationActivity;

public abstract class BaseFriendLocationBinding extends ViewDataBinding {

    @NonNull public final BannerView bannerView;

    public InstructionsFriendLocationActivity.Observer handler;

    public String title;

    public BaseFriendLocationBinding(Object bindingComponent, View root, BannerView bannerView) {
        super(bindingComponent, root, 0);
        this.bannerView = bannerView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setHandler(@Nullable InstructionsFriendLocationActivity.Observer handler);

}
