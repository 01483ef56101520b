/*
 * Reads the ad unit id once from the current app config, logs it to analytics and preloads the
 * configured native ad through the action launcher. loadAd logs a timed event, runs initSdk, then
 * resets playback, so each load repeats the preload.
 */
package ad.scene.open

import ads2.ActionLauncher
import analytics.AnalyticsLogger
import app.analytics.Analytics
import app.config.AppConfig
import playback.PlaybackControl
import strings.StringDecoder

/** Logs ad events, hands the native ad id to the launcher and resets playback. */
internal object AdBootstrap {

    /**
     * Set when the object is first accessed, so later config changes are not picked up.
     */
    val adUnitId: String = AppConfig.current.adUnitId

    fun initSdk() {
        Analytics.logMessage(adUnitId)
        ActionLauncher.preload(AppConfig.current.nativeAdId, false)
    }

    fun loadAd(placementId: String, uid: String, startedAt: Long, callback: PlaybackControl) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        AnalyticsLogger.logTimedEvent(adUnitId, uid, startedAt)
        initSdk()
        callback.reset()
    }
}
