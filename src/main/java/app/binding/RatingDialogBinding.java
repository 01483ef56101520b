/*
 * Data binding for the rating dialog layout with no variables and no binding expressions: it maps
 * nineteen view slots, passes the views the base keeps through its constructor and clears the
 * root's binding tag. executeBindings only clears the dirty flag, so invalidation and rebinding
 * change nothing on screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.locationshare.family.phone.R;

public final class RatingDialogBinding extends AbstractRatingDialogBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the tagged root ConstraintLayout, and slots 1 to 18 are all untagged views
        // found by id through this table.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_close, 1);
        VIEW_IDS.put(R.id.iv_avatar, 2);
        VIEW_IDS.put(R.id.tv_content, 3);
        VIEW_IDS.put(R.id.fl_ratingBar, 4);
        VIEW_IDS.put(R.id.ratingBar, 5);
        VIEW_IDS.put(R.id.iv_score1, 6);
        VIEW_IDS.put(R.id.iv_score2, 7);
        VIEW_IDS.put(R.id.iv_score3, 8);
        VIEW_IDS.put(R.id.iv_score4, 9);
        VIEW_IDS.put(R.id.iv_score5, 10);
        VIEW_IDS.put(R.id.ratingBar1, 11);
        VIEW_IDS.put(R.id.iv_score11, 12);
        VIEW_IDS.put(R.id.iv_score22, 13);
        VIEW_IDS.put(R.id.iv_score33, 14);
        VIEW_IDS.put(R.id.iv_score44, 15);
        VIEW_IDS.put(R.id.iv_score55, 16);
        VIEW_IDS.put(R.id.ll_commit, 17);
        VIEW_IDS.put(R.id.tv_commit, 18);
    }

    /**
     * invalidateAll sets the single dirty bit 1; the value is -1 only until the constructor calls
     * it.
     */
    public long mDirtyFlags = -1L;

    public RatingDialogBinding(
            @NonNull View paramView,
            @Nullable DataBindingComponent paramDataBindingComponent
    ) {
        this(paramView, paramDataBindingComponent,
                mapBindings(paramDataBindingComponent, paramView, 19, null,
                        VIEW_IDS
                )
        );
    }

    private RatingDialogBinding(
            @NonNull View paramView,
            @Nullable DataBindingComponent paramDataBindingComponent,
            @NonNull Object[] paramArrayOfObject
    ) {
        // The base assigns its ten score fields by argument position, so the order of the array
        // entries here alone decides which score view each field holds.
        super(paramDataBindingComponent, paramView,
                (FrameLayout) paramArrayOfObject[4],
                (AppCompatImageView) paramArrayOfObject[1],
                (AppCompatImageView) paramArrayOfObject[6],
                (AppCompatImageView) paramArrayOfObject[12],
                (AppCompatImageView) paramArrayOfObject[7],
                (AppCompatImageView) paramArrayOfObject[13],
                (AppCompatImageView) paramArrayOfObject[8],
                (AppCompatImageView) paramArrayOfObject[14],
                (AppCompatImageView) paramArrayOfObject[9],
                (AppCompatImageView) paramArrayOfObject[15],
                (AppCompatImageView) paramArrayOfObject[10],
                (AppCompatImageView) paramArrayOfObject[16],
                (LinearLayoutCompat) paramArrayOfObject[11],
                (AppCompatTextView) paramArrayOfObject[18]);
        ((ConstraintLayout) paramArrayOfObject[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        paramView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply, so the only work is clearing the flag, which keeps
        // hasPendingBindings false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // s returns false for every field, so no observed change marks the binding dirty.
        return s(localFieldId, fieldId, object);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }

    public final boolean s(
            int paramInt1,
            int paramInt2,
            Object paramObject
    ) {
        return false;
    }
}
