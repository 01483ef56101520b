/*
 * Serves as the abstract data binding base for a layout with a constraint root and two option
 * areas, each a frame holding a linear list. The fields are plain view references that the
 * concrete binding's constructor fills from its mapped view array. There are no variables and no
 * observable field slots.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseMapLayoutBinding extends ViewDataBinding {

    @NonNull public final FrameLayout frameTop;

    @NonNull public final FrameLayout frameBottom;

    @NonNull public final ConstraintLayout constraintRoot;

    @NonNull public final LinearLayoutCompat listTop;

    @NonNull public final LinearLayoutCompat listBottom;

    public BaseMapLayoutBinding(
        Object bindingComponent,
        View root,
        FrameLayout frameTop,
        FrameLayout frameBottom,
        ConstraintLayout constraintRoot,
        LinearLayoutCompat listTop,
        LinearLayoutCompat listBottom
    ) {
        super(bindingComponent, root, 0);
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.constraintRoot = constraintRoot;
        this.listTop = listTop;
        this.listBottom = listBottom;
    }

}
