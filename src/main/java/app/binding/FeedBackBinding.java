/*
 * Abstract base for the feedback screen's binding. It keeps the edit text, the view model and the
 * listener, and leaves the setters to a subclass, which must mark them dirty. getToolbar returns
 * the included toolbar as a ViewBinding without needing a generated class for it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TextViewModel;

import com.syrevel.family.ui.me.FeedBackActivity;
import com.locationshare.family.phone.R;
import androidx.viewbinding.ViewBinding;

public abstract class FeedBackBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText editText;

    public TextViewModel mViewModel;

    public FeedBackActivity.FeedBackHandler mListener;

    public FeedBackBinding(Object bindingComponent, View root, AppCompatEditText editText) {
        // 2 is the number of local observable fields the superclass tracks.
        super(bindingComponent, root, 2);
        this.editText = editText;
    }

    public abstract void setViewModel(@Nullable TextViewModel viewModel);

    @Nullable
    public TextViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(@Nullable FeedBackActivity.FeedBackHandler listener);

    @Nullable
    public FeedBackActivity.FeedBackHandler getListener() {
        return mListener;
    }

    /** The included include_toolbar (its root is ll_toolbar), as a view binding of its own. */
    public ViewBinding getToolbar() {
        // The toolbar is looked up on each call; if no ll_toolbar is found, the returned binding's
        // getRoot gives null.
        View toolbar = getRoot().findViewById(R.id.ll_toolbar);
        return () -> toolbar;
    }
}
