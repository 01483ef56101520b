/*
 * Serves as the common parent for the add-friends data binding and passes zero observable field
 * slots to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseAddFriendsBinding extends ViewDataBinding {

    public BaseAddFriendsBinding(
        Object bindingComponent,
        View root
    ) {
        super(bindingComponent, root, 0);
        }

}
