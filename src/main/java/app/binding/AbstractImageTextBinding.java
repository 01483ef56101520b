/*
 * Base data binding for a layout with one image view and one text view, both set at construction
 * and never null; it tracks no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatTextView tvText;

    public AbstractImageTextBinding(Object component, View root, AppCompatImageView ivImage, AppCompatTextView tvText) {
        super(component, root, 0);
        this.ivImage = ivImage;
        this.tvText = tvText;
    }
}
