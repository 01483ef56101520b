package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import app.location.LanguageAdapter;

/**
 * Abstract base of activity_language (Impl: ActivityLanguageBinding): the included toolbar, the language list,
 * and the list's layout manager, divider and adapter as variables.
 */
public abstract class LanguageBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final RecyclerView languageList;

    @Nullable
    public LinearLayoutManager mLayoutManager;
    @Nullable
    public RecyclerView.ItemDecoration mItemDecoration;
    @Nullable
    public LanguageAdapter mAdapter;

    public LanguageBinding(Object bindingComponent, View root, ToolbarBinding toolbar, RecyclerView languageList) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
        this.languageList = languageList;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    @Nullable
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }

    public abstract void setAdapter(@Nullable LanguageAdapter adapter);

    @Nullable
    public LanguageAdapter getAdapter() {
        return mAdapter;
    }

    /** The list's divider (the itemDecoration variable). */
    public void addItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration) {
        setItemDecoration(itemDecoration);
    }

    /** Marks every variable for the next binding pass. */
    public void setup() {
        invalidateAll();
    }

    /** Runs the pending binding pass now. */
    public void bind() {
        executePendingBindings();
    }
}
