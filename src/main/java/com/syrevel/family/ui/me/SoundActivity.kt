/*
 * Displays an AdViewHolder that the launcher puts in the companion's pendingCallback before
 * starting the activity. initView takes that holder, clears the slot, and onDestroy destroys it.
 * After three seconds the content is shown, the progress bar is hidden, and the header becomes a
 * close control. Until then Back is swallowed unless the holder reports adShown. createBinding
 * inflates the layout and requires four child views.
 */
package com.syrevel.family.ui.me

import strings.StringDecoder

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewbinding.ViewBindings
import app.ads2.AdViewHolder
import app.binding.ProgressLayoutBinding
import app.base.BaseActivity
import app.ui.ViewUtils
import com.locationshare.family.phone.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class SoundActivity : BaseActivity<ProgressLayoutBinding>() {
    /**
     * Holder taken from pendingCallback; kept so onDestroy can destroy it, then nulled so that
     * happens once.
     */
    private var callbackHolder: AdViewHolder? = null
    private var delayElapsed = false


    override fun initView() {
        val holder = pendingCallback
        // With no pending holder there is nothing to show, so the activity closes at once.
        // Clearing the static slot afterwards stops a later launch from reusing the same holder.
        if (holder == null) {
            finish()
            return
        }
        callbackHolder = holder
        pendingCallback = null

        holder.showIn(this, binding.navigationContainer)

        lifecycleScope.launch {
            delay(3000)
            // Set before withStarted, so Back is released after 3000 ms even while the activity is
            // stopped; the view changes wait until the lifecycle is at least STARTED.
            delayElapsed = true
            this@SoundActivity.lifecycle.withStarted(
                {
                    binding.dataContainer.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE

                    ViewUtils.setGroupThrottledClick(
                        binding.headerContainer,
                        { this@SoundActivity.finish() }
                    )
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (callbackHolder != null) {
            callbackHolder!!.destroy()
            callbackHolder = null
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is swallowed until the delay has passed, unless the holder allows closing
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!delayElapsed) {
                if (callbackHolder != null && callbackHolder!!.adShown) {
                    return super.onKeyDown(keyCode, event)
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
    }

    override fun createBinding(): ProgressLayoutBinding {
        val root = layoutInflater
            .inflate(R.layout.activity_sound, null, false) as LinearLayout
        // id follows the child being looked up, so on failure the exception carries the resource
        // name of the first missing view.
        var id = R.id.lly_close
        val bg = ViewBindings.findChildViewById<FrameLayout>(root, id)
        if (bg != null) {
            id = R.id.lly_close_body
            val card = ViewBindings.findChildViewById<LinearLayout>(root, id)
            if (card != null) {
                id = R.id.native_view
                val main = ViewBindings.findChildViewById<FrameLayout>(root, id)
                if (main != null) {
                    id = R.id.pb_loading
                    val progress = ViewBindings.findChildViewById<ProgressBar>(root, id)
                    if (progress != null) {
                        return ProgressLayoutBinding(root, bg, card, main, progress)
                    }
                }
            }
        }
        val missing = root.getResources().getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "").plus(missing))
    }


    companion object {
        /**
         * Handoff slot filled before this activity starts; initView reads and clears it.
         */
        var pendingCallback: AdViewHolder? = null
    }
}
