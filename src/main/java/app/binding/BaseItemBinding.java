/*
 * Serves as the abstract data binding base for a list item with an image and two text lines, bound
 * to a StatusViewModel variable. The concrete binding implements setStatusViewData.
 * getStatusViewData simply returns the mStatusViewData field, which stays null until something
 * assigns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.StatusViewModel;

public abstract class BaseItemBinding extends ViewDataBinding {

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final AppCompatTextView primaryText;

    @NonNull public final AppCompatTextView secondaryText;

    public StatusViewModel mStatusViewData;

    public BaseItemBinding(
        Object bindingComponent,
        View root,
        AppCompatImageView imageView,
        AppCompatTextView primaryText,
        AppCompatTextView secondaryText
    ) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setStatusViewData(@Nullable StatusViewModel item);

    @Nullable
    public StatusViewModel getStatusViewData() {
        return mStatusViewData;
    }

}
