/*
 * Base data binding for a dialog whose subclass receives a StatusViewModel through
 * setDialogViewModel; it holds that model and the dialog's LinearLayoutCompat container, and
 * passes zero observable fields to the base.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.StatusViewModel;

public abstract class AbstractDialogBinding extends ViewDataBinding {

    public StatusViewModel viewModel;

    @NonNull
    public final LinearLayoutCompat container;

    public AbstractDialogBinding(Object component, View root, LinearLayoutCompat container) {
        super(component, root, 0);
        this.container = container;
    }

    public abstract void setDialogViewModel(@Nullable StatusViewModel statusViewModel);
}
