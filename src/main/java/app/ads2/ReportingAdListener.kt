package app.ads2

import ads.facade.AdListener2
import app.analytics.Analytics
import strings.StringDecoder

/** Passes the events of a banner show on to [listener] and logs its show and click for [placementId]. */
class ReportingAdListener(
    private val placementId: String,
    private val listener: AdListener2
) : AdListener2 {

    override fun onAdLoaded() {
        listener.onAdLoaded()
    }

    override fun onAdOpened() {
        Analytics.logCustomEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") to placementId)
        listener.onAdOpened()
    }

    override fun onAdClicked() {
        Analytics.logCustomEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") to placementId)
        listener.onAdClicked()
    }

    override fun onAdClose() {
        listener.onAdClose()
    }

    override fun onAdError(code: Int, message: String) {
        listener.onAdError(code, message)
    }
}
