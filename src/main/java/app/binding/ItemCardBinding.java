/*
 * Declares the abstract binding for a card item. It holds three view references fixed at
 * construction, four nullable Boolean visibility flags and a model field. Each of these values has
 * an abstract setter that a subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.card.CardActions;
import app.common.CardViewModel;

public abstract class ItemCardBinding extends ViewDataBinding {
    public Boolean firstVisible;

    @NonNull
    public final LinearLayoutCompat leftRoot;

    @NonNull
    public final LinearLayoutCompat rightRoot;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed as CardActions while its setter takes a CardViewModel; the subclass assigns one to the
     * other directly.
     */
    public CardActions viewModel;

    public Boolean secondVisible;

    public Boolean thirdVisible;

    public Boolean fourthVisible;

    public ItemCardBinding(Object bindingComponent, View root, LinearLayoutCompat leftRoot, LinearLayoutCompat rightRoot, AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.leftRoot = leftRoot;
        this.rightRoot = rightRoot;
        this.titleText = titleText;
    }

    public abstract void setFirstVisible(@Nullable Boolean firstVisible);

    public abstract void setViewModel(@Nullable CardViewModel viewModel);

    public abstract void setSecondVisible(@Nullable Boolean secondVisible);

    public abstract void setThirdVisible(@Nullable Boolean thirdVisible);

    public abstract void setFourthVisible(@Nullable Boolean fourthVisible);
}
