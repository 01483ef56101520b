/*
 * Turns the PlaybackControl interface into a navigation hook: reset logs a custom analytics event
 * and starts AreaManageActivity from the held MainActivity, while the volume and mute calls do
 * nothing.
 */
package com.syrevel.family.ui

import android.content.Intent
import app.analytics.Analytics
import com.syrevel.family.ui.area.AreaManageActivity
import strings.StringDecoder
import playback.PlaybackControl

class AreaManageCallback(private val activity: MainActivity) : PlaybackControl {

    override fun reset() {
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
        activity.startActivity(Intent(activity, AreaManageActivity::class.java))
    }

    override fun setVolume(volume: Float) {}

    override fun setMuted(muted: Boolean) {}
}
