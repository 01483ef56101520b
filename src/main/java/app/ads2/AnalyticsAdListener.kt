package app.ads2

import ads.facade.AdListener2
import app.analytics.Analytics
import strings.StringDecoder

/**
 * Passes the events of a full-screen ad show on to [listener] and logs the show, click and
 * error of [network]; [openScene] tells an open-scene show from an interstitial one in the log.
 */
class AnalyticsAdListener(
    private val openScene: Boolean,
    private val network: String,
    private val listener: AdListener2
) : AdListener2 {

    override fun onAdLoaded() {
        listener.onAdLoaded()
    }

    override fun onAdOpened() {
        Analytics.logCustomEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") to network,
            StringDecoder.decode("", "") to openScene.toString()
        )
        listener.onAdOpened()
    }

    override fun onAdClicked() {
        Analytics.logCustomEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") to network)
        listener.onAdClicked()
    }

    override fun onAdClose() {
        listener.onAdClose()
    }

    override fun onAdError(code: Int, message: String) {
        Analytics.logCustomEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") to network,
            StringDecoder.decode("", "") to code.toString()
        )
        listener.onAdError(code, message)
    }
}
