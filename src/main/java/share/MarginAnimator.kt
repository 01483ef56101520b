/*
 * Each frame writes the animated value into bottomMargin and reassigns the params so the view lays
 * out again; the animator must produce Int values.
 */
package share

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat

class MarginAnimator(
    val layoutParams: LinearLayout.LayoutParams,
    val view: LinearLayoutCompat
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        layoutParams.bottomMargin = animatedValue
        view.layoutParams = layoutParams
    }
}
