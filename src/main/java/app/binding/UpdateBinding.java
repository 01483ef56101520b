/*
 * Abstract base for an update prompt binding. It keeps the force flag, title, message and callback
 * as public fields, and a subclass implements the setters that store them and refresh the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.family.ui.me.UpdateActivity;

public abstract class UpdateBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean forceUpdate;

    public String message;

    public String title;

    public UpdateActivity.UpdateCallback listener;

    public UpdateBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }

    public abstract void setForceUpdate(@Nullable Boolean forceUpdate);

    public abstract void setMessage(@Nullable String message);

    public abstract void setTitle(@Nullable String title);

    public abstract void setListener(@Nullable UpdateActivity.UpdateCallback listener);
}
