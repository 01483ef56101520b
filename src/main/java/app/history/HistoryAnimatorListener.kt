package app.history

import android.animation.Animator
import app.binding.BaseHistoryWayBinding
import com.syrevel.family.ui.HistoryWayActivity

// Disables the seek bar while the animation runs and enables it again when it ends or is cancelled.
class HistoryAnimatorListener(val activity: HistoryWayActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        var binding = activity.binding as BaseHistoryWayBinding
        binding.seekBar.setEnabled(true)
    }
    override fun onAnimationEnd(animation: Animator) {
        activity.viewModel.playing.setValue(false)
        var binding = activity.binding as BaseHistoryWayBinding
        binding.seekBar.setEnabled(true)
    }
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        var binding = activity.binding as BaseHistoryWayBinding
        binding.seekBar.setEnabled(false)
    }
}
