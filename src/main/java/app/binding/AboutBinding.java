package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.syrevel.family.ui.me.AboutActivity;

/** Abstract base of activity_about (Impl: ActivityAboutBinding): the app name and version views, and the handler. */
public abstract class AboutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView appNameView;
    @NonNull
    public final AppCompatTextView versionView;

    @Nullable
    public AboutActivity.Observer mHandler;

    public AboutBinding(Object bindingComponent, View root, AppCompatTextView appNameView, AppCompatTextView versionView) {
        super(bindingComponent, root, 0);
        this.appNameView = appNameView;
        this.versionView = versionView;
    }

    public abstract void setHandler(@Nullable AboutActivity.Observer handler);

    @Nullable
    public AboutActivity.Observer getHandler() {
        return mHandler;
    }
}
