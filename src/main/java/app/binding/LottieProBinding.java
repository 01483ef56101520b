/*
 * Abstract binding base for a layout with no variables or extra view fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LottieProBinding extends ViewDataBinding {
    public LottieProBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
