package interstitial

import ads.facade.AdListener2
import playback.PlaybackControl

/** Listener of an interstitial show: when the ad closes or fails, [callback] goes on. */
class ShowCallback(private val callback: PlaybackControl?) : AdListener2 {
    override fun onAdLoaded() {}

    override fun onAdOpened() {
        callback?.setMuted(false)
    }

    override fun onAdClicked() {}

    override fun onAdClose() {
        callback?.reset()
    }

    override fun onAdError(code: Int, message: String) {
        callback?.reset()
    }
}
