/*
 * Passes PlaybackControl calls from the open ad back to SplashActivity. reset marks the ad as
 * loaded and tries to navigate, setVolume forwards progress to the activity's handler, and
 * setMuted(false) records a failure.
 */
package com.syrevel.family.ui

import strings.StringDecoder
import playback.PlaybackControl

class SplashAdCallback(private val activity: SplashActivity) : PlaybackControl {

    override fun reset() {
        activity.adLoaded = true
        StringDecoder.decode("", "")
        activity.tryNavigateToMain()
    }

    override fun setVolume(volume: Float) {
        val msg = activity.handler.obtainMessage(1)
        // The fraction is scaled by 10000 and truncated; for example, 0.42f becomes 4200.
        msg.arg1 = (volume * 10000).toInt()
        activity.handler.sendMessage(msg)
    }

    override fun setMuted(muted: Boolean) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // This sets only the flag and does not call tryNavigateToMain, so navigation waits for the
        // next onResume.
        if (!muted) {
            activity.adFailed = true
        }
    }
}
