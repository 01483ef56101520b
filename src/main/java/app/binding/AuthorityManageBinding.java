/*
 * Declares the icon, title and divider views and a presenter variable for an authority management
 * layout. Subclasses implement the presenter setter and refreshViews.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.syrevel.family.ui.me.AuthorityManageActivity;

public abstract class AuthorityManageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View dividerView;
    public AuthorityManageActivity.Observer presenter;

    public AuthorityManageBinding(Object _bindingComponent, View _root, AppCompatImageView iconImage, AppCompatTextView titleText, View dividerView) {
        // Zero observable field slots, so this layout tracks no LiveData or observable fields.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    public abstract void setPresenter(@Nullable AuthorityManageActivity.Observer presenter);

    public abstract void refreshViews();

}
