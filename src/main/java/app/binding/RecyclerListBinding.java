/*
 * Abstract base for a binding around a single RecyclerView. It holds the adapter, item decoration
 * and layout manager, which the setters of the RecyclerPageBinding subclass record and apply.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.FriendPopAdapter;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Written by the subclass's setAdapter and read back when bindings run.
     */
    public FriendPopAdapter adapter;

    public androidx.recyclerview.widget.DividerItemDecoration itemDecoration;

    public LinearLayoutManager layoutManager;

    public RecyclerListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable FriendPopAdapter adapter);

    public abstract void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration itemDecoration);

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);
}
