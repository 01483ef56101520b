package app.history

import android.animation.ObjectAnimator
import androidx.appcompat.widget.AppCompatTextView

// Plays the show animation when the label is fully transparent, the hide animation when it is fully opaque.
class FadeToggleAction(val label: androidx.appcompat.widget.AppCompatTextView, val showAnimator: ObjectAnimator, val hideAnimator: ObjectAnimator) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        if (visible) {
            if (label.alpha == 0f) {
                showAnimator.start()
            }
        } else {
            if (label.alpha == 1f) {
                hideAnimator.start()
            }
        }
    }
}
