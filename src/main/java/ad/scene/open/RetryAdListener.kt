package ad.scene.open

import playback.PlaybackControl
import ads.facade.AdListener2

/** Ad listener that forwards open, close and error events to the playback control. */
class RetryAdListener(private val callback: PlaybackControl) : AdListener2 {
    override fun onAdLoaded() {}
    override fun onAdOpened() { callback.setMuted(false) }
    override fun onAdClicked() {}
    override fun onAdClose() { callback.reset() }
    override fun onAdError(code: Int, message: String) {
        callback.reset()
    }
}
