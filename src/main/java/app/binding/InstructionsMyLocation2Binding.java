/*
 * Abstract data-binding base for a layout with a banner. The bound observer sits in a public field
 * and the banner view is fixed at construction. A subclass implements the setter that stores the
 * observer.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.instructions.InstructionsMyLocation2Activity;

public abstract class InstructionsMyLocation2Binding extends ViewDataBinding {
    public InstructionsMyLocation2Activity.Observer data;
    @NonNull
    public final BannerView banner;

    public InstructionsMyLocation2Binding(Object bindingComponent, View root, BannerView banner) {
        super(bindingComponent, root, 0);
        this.banner = banner;
    }

    public abstract void setData(@Nullable InstructionsMyLocation2Activity.Observer data);
}
