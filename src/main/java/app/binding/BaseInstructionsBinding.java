/*
 * Serves as the abstract data binding base for the instructions screen. It exposes its banner view
 * and an InstructionsActivity.Observer handler held in a public field. Storing a new handler
 * through setHandler is left to the concrete binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.instructions.InstructionsActivity;

public abstract class BaseInstructionsBinding extends ViewDataBinding {

    @NonNull public final BannerView bannerView;

    public InstructionsActivity.Observer handler;

    public BaseInstructionsBinding(Object bindingComponent, View root, BannerView bannerView) {
        super(bindingComponent, root, 0);
        this.bannerView = bannerView;
    }

    public abstract void setHandler(@Nullable InstructionsActivity.Observer handler);

}
