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
        super(root, 5, component);
        this.etArea = etArea;
        this.ivClear = ivClear;
        this.seekBar = seekBar;
    }

    public abstract void setAreaViewModel(@Nullable UserInfoViewModel userInfoViewModel);
    public abstract void setAreaHandler(@Nullable SetAreaActivity.MapControls mapControls);
}
