/*
 * Serves as the abstract data binding base for a status row made of an icon and a label. It
 * carries a WeatherAdapter list item and a WeatherViewModel as variables whose setters subclasses
 * implement. One observable field slot is reserved, so the binding can observe one value for
 * changes.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.location.WeatherAdapter;
import app.viewmodel.WeatherViewModel;

public abstract class BaseStatusBinding extends ViewDataBinding {

    @NonNull public final AppCompatImageView iconView;

    @NonNull public final AppCompatTextView labelView;

    public WeatherAdapter listItem;

    public WeatherViewModel model;

    public BaseStatusBinding(Object bindingComponent, View root, AppCompatImageView iconView, AppCompatTextView labelView) {
        super(bindingComponent, root, 1);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setListItem(@Nullable WeatherAdapter listItem);

    public abstract void setModel(@Nullable WeatherViewModel model);

}
