/*
 * Holds the root LinearLayoutCompat of the toolbar layout, with no variables and no observable
 * field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat container;

    public ToolbarBinding(Object _bindingComponent, View _root, LinearLayoutCompat container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

}
