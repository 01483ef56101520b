/*
 * Shows an ad view in full screen, handed over through the static pendingPresenter, with a close
 * control that stays disabled while a four-second countdown runs. initView takes the pending
 * presenter, clears it, shows it in the native container and starts a timer whose ticks run
 * countDown on the main dispatcher. countDown updates the label and enables closing when the count
 * reaches zero. Back presses are swallowed until the presenter reports adShown, and onDestroy
 * releases the presenter and stops the timer.
 */
package com.syrevel.family.ui.me

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads2.AdViewHolder
import app.base.BaseActivity
import app.binding.ToolbarItemBinding
import app.ui.ViewUtils.setViewThrottledClick
import compat.ColorResolver
import com.locationshare.family.phone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statusbar.applyStatusBarColor
import strings.StringDecoder
import app.context.TimerUtils
import androidx.viewbinding.ViewBindings

class FullInsetActivity : BaseActivity<ToolbarItemBinding>() {

    private val countDownTimer by lazy { TimerUtils() }

    private var currentPresenter: AdViewHolder? = null
    private var countdownSeconds = 4
    private var isDismissing = false

    companion object {
        /**
         * The caller must set this before the activity starts, because it is read only once, in
         * initView.
         */
        @JvmField
        var pendingPresenter: AdViewHolder? = null
    }

    override fun initView() {
        applyStatusBarColor(ColorResolver.getColor(this, R.color.c3))

        val presenter = pendingPresenter
        if (presenter == null) {
            finish()
            return
        }
        currentPresenter = presenter
        // Cleared right after it is taken, so a later launch cannot show the same presenter again.
        pendingPresenter = null

        presenter.showIn(this, binding.frameContainer)

        binding.linearContainer.setViewThrottledClick {
            this@FullInsetActivity.finish()
        }

        binding.titleView.text = "${countdownSeconds}s"
        // Starting from 4, the ticks show 3s, 2s, 1s and then 0s, so the close control becomes
        // clickable on the fourth tick.
        binding.linearContainer.isEnabled = false

        countDownTimer.scheduleTask(0, 1000) {
            launch(Dispatchers.Main) {
                countDown()
            }
        }
    }

    override fun initData() {

    }

    private suspend fun countDown() {
        // The activity state is checked both before the decrement and inside the main-context
        // block, so views are touched only while the activity is still alive.
        if (isFinishing || isDestroyed) return
        countdownSeconds--
        withContext(Dispatchers.Main) {
            if (isFinishing || isDestroyed) return@withContext
            if (countdownSeconds <= 0) {
                binding.titleView.text = "0s"
                countDownTimer.stop()
                // Any later tick pushes the count below zero and ends here without changing
                // anything else.
                if (binding.linearContainer.isEnabled) {
                    return@withContext
                }
                binding.linearContainer.isEnabled = true
            } else {
                binding.titleView.text = "${countdownSeconds}s"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentPresenter?.destroy()
        currentPresenter = null
        countDownTimer.stop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Up events and other keys fall through to the default handling, and a null presenter also
        // counts as not shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && !isDismissing) {
            // back is swallowed until the ad allows closing
            if (currentPresenter?.adShown != true) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun createBinding(): ToolbarItemBinding {
        val view = layoutInflater.inflate(R.layout.activity_full_inset, null, false)
        // missingId always holds the id currently being looked up, so the exception names the
        // first of the four child views missing from activity_full_inset.
        var missingId = R.id.iv_checkbox
        val checkbox = ViewBindings.findChildViewById<View>(view, R.id.iv_checkbox) as AppCompatImageView?
        if (checkbox != null) {
            missingId = R.id.ll_close
            val closeLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_close) as LinearLayoutCompat?
            if (closeLayout != null) {
                missingId = R.id.native_view
                val nativeContainer = ViewBindings.findChildViewById<View>(view, R.id.native_view) as FrameLayout?
                if (nativeContainer != null) {
                    missingId = R.id.tv_time
                    val timeView = ViewBindings.findChildViewById<View>(view, R.id.tv_time) as AppCompatTextView?
                    if (timeView != null) {
                        // The root is cast to FrameLayout, and the children are passed in lookup
                        // order: checkbox, close layout, native container, time view.
                        return ToolbarItemBinding(
                            view as FrameLayout,
                            checkbox,
                            closeLayout,
                            nativeContainer,
                            timeView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "").plus(resourceName))
    }
}
