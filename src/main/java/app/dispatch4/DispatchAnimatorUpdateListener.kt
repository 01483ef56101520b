package app.dispatch4

import android.animation.ValueAnimator
import com.kwai.network.animation.pm
import com.syrevel.family.ui.me.MyActivity

// Forwards animation updates to [target], chosen by [kind]: pm, an (Int) -> Unit callback or MyActivity.
class DispatchAnimatorUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> pm.a(target as pm, animation)
            1 -> {
                val receiver = target as (Int) -> Unit
                val value = animation.animatedValue as Int
                receiver.invoke(value)
            }
            else -> {
                val receiver = target as MyActivity
                // Animates the height of the activity's view
                val height = animation.animatedValue as Int
                val layoutParams = receiver.contentView?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = height
                }
                receiver.contentView?.layoutParams = layoutParams
            }
        }
    }
}
