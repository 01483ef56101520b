/*
 * Shows a bottom-anchored star-rating dialog whose stars scale in one after another. It records
 * the rating the user picks and routes them onward. bindView starts the staggered animations and
 * disables the stars and the commit button. It stores each star tap in selectedStars, and
 * updateStars repaints the row and enables commit. When the fifth animation ends,
 * ScoreAnimationListener posts a DeferredTask. Commit logs an event keyed by selectedStars,
 * dismisses, reports true, then opens an external activity for five stars or FeedBackActivity
 * otherwise.
 */
package app.dialog

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.FragmentActivity
import com.locationshare.family.phone.R
import app.analytics.Analytics
import app.base.BaseBindingDialog
import app.binding.AbstractRatingDialogBinding
import app.dispatch2.DeferredTask
import app.ui.ViewUtils.setViewThrottledClick
import com.syrevel.family.ui.me.FeedBackActivity
import strings.StringDecoder
import compat.ColorResolver

class AppScoreDialog(
    private val onResult: ((Boolean) -> Unit)? = null
) : BaseBindingDialog<AbstractRatingDialogBinding>() {

    /**
     * Count from the last star tap, 1 to 5; stays 0 until a tap and drives both the commit event
     * key and the five-star branch.
     */
    private var selectedStars = 0

    override fun getLayoutId(): Int = R.layout.fragment_dialog_app_score

    override fun clearBinding() {
    }

    override fun bindView(activity: FragmentActivity, binding: AbstractRatingDialogBinding) {
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
        gravity = Gravity.BOTTOM
        // Numbers the animated stars 1 to 5 in order; the last call passes delay without
        // incrementing so it gets 5, the only value whose listener schedules the follow-up task.
        var delay = 1
        binding.ivScore2.startAnimation(createStarAnimation(delay++, binding))
        binding.ivScore4.startAnimation(createStarAnimation(delay++, binding))
        binding.ivScore11.startAnimation(createStarAnimation(delay++, binding))
        binding.ivScore33.startAnimation(createStarAnimation(delay++, binding))
        binding.ivScore55.startAnimation(createStarAnimation(delay, binding))

        // 动画执行前，禁用点星操作
        setStarsEnabled(binding, false)
        // Commit starts disabled and greyed with t5; only updateStars enables it and switches to
        // c1, so a star must be tapped before submitting.
        with (binding.tvCommit) {
            isEnabled = false
            setTextColor(ColorResolver.getColor(activity, R.color.t5))
        }
        binding.ivScore1.setViewThrottledClick {
            selectedStars = 1
            updateStars(activity, binding, 1)
        }
        binding.ivScore3.setViewThrottledClick {
            selectedStars = 2
            updateStars(activity, binding, 2)
        }
        binding.ivScore5.setViewThrottledClick {
            selectedStars = 3
            updateStars(activity, binding, 3)
        }
        binding.ivScore22.setViewThrottledClick {
            selectedStars = 4
            updateStars(activity, binding, 4)
        }
        binding.ivScore44.setViewThrottledClick {
            selectedStars = 5
            updateStars(activity, binding, 5)
        }
        binding.ivClose.setViewThrottledClick {
            dismiss()
            onResult?.invoke(false)
        }
        binding.tvCommit.setViewThrottledClick {
            // One analytics key per star count; any other value, such as 0, falls to the else key.
            val key = when (selectedStars) {
                1 -> StringDecoder.decode("", "")
                2 -> StringDecoder.decode("", "")
                3 -> StringDecoder.decode("", "")
                4 -> StringDecoder.decode("", "")
                5 -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
            Analytics.logCustomEvent(key)
            dismiss()
            onResult?.invoke(true)
            if (selectedStars == 5) {
                // Navigation uses the host activity; if the fragment is detached, activity is null
                // and nothing is launched, though onResult has already received true.
                this@AppScoreDialog.activity?.apply {
                    val packageName = packageName
                    val action = StringDecoder.decode("", "")
                    val uri = Uri.parse(StringDecoder.decode("", "") + packageName)
                    val intent = Intent(action, uri)
                    // any stops at the first resolved activity whose package matches the decoded
                    // name, pins the intent to that component with new-task flags, launches it and
                    // returns true; otherwise flag stays false.
                    val flag = packageManager.queryIntentActivities(intent, 0)
                        .any {
                            with(it.activityInfo) {
                                if (applicationInfo.packageName == StringDecoder.decode("", "")) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    intent.component = ComponentName(applicationInfo.packageName, name)
                                    startActivity(intent)
                                    return@any true
                                }
                            }
                            return@any false
                        }
                    // Fallback when no matching handler exists: a second intent from another
                    // decoded action and URI prefix plus this app's package name, started in a new
                    // task.
                    if (!flag) {
                        startActivity(
                            Intent(StringDecoder.decode("", ""), Uri.parse(StringDecoder.decode("", "") + packageName))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            } else {
                this@AppScoreDialog.activity?.apply {
                    startActivity(Intent(this, FeedBackActivity::class.java))
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
        return dialog
    }

    /**
     * Each star scales from zero to full size around its centre over 300 ms; startOffset is 200 ms
     * per star, so star 1 starts at 200 ms and star 5 at 1000 ms, ending at 1300 ms.
     */
    private fun createStarAnimation(
        star: Int,
        binding: AbstractRatingDialogBinding
    ): ScaleAnimation {
        return ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300L
            startOffset = (300L * star) - (star * 100)
            setAnimationListener(ScoreAnimationListener(star, binding, this@AppScoreDialog))
        }
    }

    /**
     * Keeps the binding and dialog so the task posted after the last animation can reach them.
     */
    private class ScoreAnimationListener(
        private val star: Int,
        private val ratingBinding: AbstractRatingDialogBinding,
        private val dialog: AppScoreDialog
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // Only the last star's animation schedules the follow-up task
            if (star == 5) {
                // Runs through ratingBar1's queue 1000 ms after the fifth star ends, about 2300 ms
                // after the animations start.
                ratingBinding.ratingBar1.postDelayed(DeferredTask(11, ratingBinding, dialog), 1000L)
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    companion object {
        /**
         * Marks the first stars images collect and the rest uncollect, e.g. 3 fills ivScore1,
         * ivScore3 and ivScore5 and empties ivScore22 and ivScore44; it also enables commit.
         */
        private fun updateStars(
            activity: FragmentActivity,
            ratingBinding: AbstractRatingDialogBinding,
            stars: Int
        ) {
            ratingBinding.ivScore1.setImageResource(if (stars > 0) R.drawable.collect else R.drawable.uncollect)
            ratingBinding.ivScore3.setImageResource(if (stars > 1) R.drawable.collect else R.drawable.uncollect)
            ratingBinding.ivScore5.setImageResource(if (stars > 2) R.drawable.collect else R.drawable.uncollect)
            ratingBinding.ivScore22.setImageResource(if (stars > 3) R.drawable.collect else R.drawable.uncollect)
            ratingBinding.ivScore44.setImageResource(if (stars > 4) R.drawable.collect else R.drawable.uncollect)
            with (ratingBinding.tvCommit) {
                isEnabled = true
                setTextColor(ColorResolver.getColor(activity, R.color.c1))
            }
        }

        /**
         * Switches the five tappable star views together; bindView passes false before the
         * animations run.
         */
        fun setStarsEnabled(binding: AbstractRatingDialogBinding, enabled: Boolean) {
            binding.ivScore1.isEnabled = enabled
            binding.ivScore3.isEnabled = enabled
            binding.ivScore5.isEnabled = enabled
            binding.ivScore22.isEnabled = enabled
            binding.ivScore44.isEnabled = enabled
        }
    }
}
