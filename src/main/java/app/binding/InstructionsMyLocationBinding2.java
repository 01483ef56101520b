/*
 * Abstract data-binding base for a banner layout. The bound observer sits in a public field and
 * the banner view is fixed at construction. A subclass implements the setter that stores the
 * observer.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.instructions.InstructionsMyLocationActivity;

public abstract class InstructionsMyLocationBinding2 extends ViewDataBinding {
    public InstructionsMyLocationActivity.Observer data;
    @NonNull
    public final BannerView banner;

    public InstructionsMyLocationBinding2(Object bindingComponent, View root, BannerView banner) {
        super(bindingComponent, root, 0);
        this.banner = banner;
    }

    public abstract void setData(@Nullable InstructionsMyLocationActivity.Observer data);
}
