/*
 * Serves as the abstract data binding base for the second friend-location instructions screen. It
 * exposes the banner view and a public click-handler field and leaves setHandler to the concrete
 * binding. FriendLocation2Binding implements that setter by storing the handler and scheduling a
 * rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.instructions.InstructionsFriendLocation2Activity;

public abstract class BaseFriendLocation2Binding extends ViewDataBinding {

    @NonNull public final BannerView bannerView;

    public InstructionsFriendLocation2Activity.Observer handler;

    public BaseFriendLocation2Binding(Object bindingComponent, View root, BannerView bannerView) {
        super(bindingComponent, root, 0);
        this.bannerView = bannerView;
    }

    public abstract void setHandler(@Nullable InstructionsFriendLocation2Activity.Observer handler);

}
