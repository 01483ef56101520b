/*
 * Base data binding for the SetAreaActivity layout: it holds the area text field, its clear icon
 * and a seek bar. It also stores a UserInfoViewModel and a MapControls handler that subclasses set
 * through the two abstract setters, and it wraps the included toolbar root as a view binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.UserInfoViewModel;
import com.syrevel.family.ui.area.SetAreaActivity;
import com.syrevel.family.widget.AutoSizeHintEditText;
import com.locationshare.family.phone.R;
import androidx.viewbinding.ViewBinding;

public abstract class AbstractSetAreaBinding extends ViewDataBinding {

    public SetAreaActivity.MapControls handler;
    public UserInfoViewModel viewModel;

    @NonNull
    public final AutoSizeHintEditText etArea;
    @NonNull
    public final AppCompatImageView ivClear;
    @NonNull
    public final AppCompatSeekBar seekBar;

    public AbstractSetAreaBinding(Object component, View root, AutoSizeHintEditText etArea, AppCompatImageView ivClear, AppCompatSeekBar seekBar) {
        // Five is the number of observable local fields the base allocates listeners for, unlike
        // the other bases here, which pass zero.
        super(component, root, 5);
        this.etArea = etArea;
        this.ivClear = ivClear;
        this.seekBar = seekBar;
    }

    public abstract void setAreaViewModel(@Nullable UserInfoViewModel userInfoViewModel);
    public abstract void setAreaHandler(@Nullable SetAreaActivity.MapControls mapControls);

    /** The included include_toolbar (its root is ll_toolbar), as a view binding of its own. */
    public ViewBinding getToolbar() {
        // The view is resolved fresh on each call and is null when no ll_toolbar view is present.
        View toolbar = getRoot().findViewById(R.id.ll_toolbar);
        return () -> toolbar;
    }
}
