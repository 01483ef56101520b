/*
 * Implements PlaybackControl so that its reset call logs an analytics event and then starts
 * InstructionsActivity from the held MainActivity.
 */
package com.syrevel.family.ui

import android.content.Intent

import app.analytics.Analytics
import strings.StringDecoder
import playback.PlaybackControl

import com.syrevel.family.ui.instructions.InstructionsActivity

class InstructionsCallback(
    private val activity: MainActivity
) : PlaybackControl {
    /**
     * Logs the event and opens the instructions screen
     */
    override fun reset() {
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
        activity.startActivity(Intent(activity, InstructionsActivity::class.java))
    }

    /**
     * Volume and mute requests have no effect here; only reset acts.
     */
    override fun setVolume(volume: Float) {}

    override fun setMuted(mute: Boolean) {}
}
