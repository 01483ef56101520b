package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.family.ui.DemoActivity;

public abstract class AbstractDemoBinding extends ViewDataBinding {

    public DemoActivity.EmptyCallback handler;

    public AbstractDemoBinding(Object component, View root) {
        super(root, 0, component);
    }

    public abstract void setDemoHandler(@Nullable DemoActivity.EmptyCallback emptyCallback);
}
