/*
 * Base data binding for the rating dialog: it holds the close image, the rating bar frame, ten
 * score images, a LinearLayoutCompat container and the commit text. It declares no variables and
 * tracks no observable fields, and a subclass supplies every view through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRatingDialogBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flRatingBar;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivScore1;
    @NonNull
    public final AppCompatImageView ivScore2;
    @NonNull
    public final AppCompatImageView ivScore3;
    @NonNull
    public final AppCompatImageView ivScore4;
    @NonNull
    public final AppCompatImageView ivScore5;
    @NonNull
    public final AppCompatImageView ivScore11;
    @NonNull
    public final AppCompatImageView ivScore22;
    @NonNull
    public final AppCompatImageView ivScore33;
    @NonNull
    public final AppCompatImageView ivScore44;
    @NonNull
    public final AppCompatImageView ivScore55;
    /**
     * This container is passed just before tvCommit and is the only LinearLayoutCompat the base
     * keeps.
     */
    @NonNull
    public final LinearLayoutCompat ratingBar1;
    @NonNull
    public final AppCompatTextView tvCommit;

    /**
     * Assignment is purely by argument position: the frame goes to flRatingBar, the first image to
     * ivClose, the next five to ivScore1 through ivScore5 and the last five to ivScore11 through
     * ivScore55. A caller that reorders its arguments therefore changes which field holds which
     * view.
     */
    public AbstractRatingDialogBinding(
            Object paramObject,
            View paramView,
            FrameLayout paramFrameLayout,
            AppCompatImageView paramAppCompatImageView1,
            AppCompatImageView paramAppCompatImageView2,
            AppCompatImageView paramAppCompatImageView3,
            AppCompatImageView paramAppCompatImageView4,
            AppCompatImageView paramAppCompatImageView5,
            AppCompatImageView paramAppCompatImageView6,
            AppCompatImageView paramAppCompatImageView7,
            AppCompatImageView paramAppCompatImageView8,
            AppCompatImageView paramAppCompatImageView9,
            AppCompatImageView paramAppCompatImageView10,
            AppCompatImageView paramAppCompatImageView11,
            LinearLayoutCompat paramLinearLayoutCompat,
            AppCompatTextView paramAppCompatTextView) {
        // Zero is the count of observable local fields the base allocates listeners for.
        super(paramObject, paramView, 0);
        flRatingBar = paramFrameLayout;
        ivClose = paramAppCompatImageView1;
        ivScore1 = paramAppCompatImageView2;
        ivScore2 = paramAppCompatImageView3;
        ivScore3 = paramAppCompatImageView4;
        ivScore4 = paramAppCompatImageView5;
        ivScore5 = paramAppCompatImageView6;
        ivScore11 = paramAppCompatImageView7;
        ivScore22 = paramAppCompatImageView8;
        ivScore33 = paramAppCompatImageView9;
        ivScore44 = paramAppCompatImageView10;
        ivScore55 = paramAppCompatImageView11;
        ratingBar1 = paramLinearLayoutCompat;
        tvCommit = paramAppCompatTextView;
    }
}
