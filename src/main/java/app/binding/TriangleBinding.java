/*
 * Abstract base keeping a triangle image view plus a weather alert adapter and a status view
 * model; a subclass implements the setters that store and apply the two values.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.location.WeatherAlertAdapter;
import app.viewmodel.StatusViewModel;

public abstract class TriangleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView triangleView;

    public WeatherAlertAdapter adapter;

    public StatusViewModel viewModel;

    public TriangleBinding(Object bindingComponent, View root, AppCompatImageView triangleView) {
        super(bindingComponent, root, 1);
        this.triangleView = triangleView;
    }

    public abstract void setAdapter(@Nullable WeatherAlertAdapter adapter);

    public abstract void setViewModel(@Nullable StatusViewModel viewModel);
}
