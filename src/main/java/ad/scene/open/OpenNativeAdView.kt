/*
 * Inflates a native ad into a layout from a coroutine tied to the activity lifecycle and stores
 * the resulting host in a shared reference cell, which both the creator of this holder and destroy
 * read. When the ad opens, it is marked shown and playback is muted. destroy releases whatever
 * host is stored, then resets playback. If destroy runs before the coroutine has stored a host,
 * only the reset takes effect.
 */
package ad.scene.open

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads2.AdViewHolder
import app.ads2.AnalyticsAdListener
import app.config.AppConfig
import ads.facade.AdConfig2
import ads.facade.AdFacade
import ads.facade.AdHost
import ads.facade.AdListener2
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import playback.PlaybackControl

/**
 * Shows an open-native ad in the given layout and releases it on destroy.
 */
class OpenNativeAdView(
    private val resultRef: Ref.ObjectRef<AdHost?>,
    private val placementId: String,
    private val adConfig: AdConfig2,
    private val callback: PlaybackControl
) : AdViewHolder() {

    override fun showIn(activity: AppCompatActivity, layout: FrameLayout) {
        // lifecycleScope cancels this block when the activity is destroyed.
        activity.lifecycleScope.launch {
            val scope = SoundScene.networkName
            AppConfig.current.nativeAdId.let { config ->
                val adListener = AnalyticsAdListener(
                    true,
                    scope,
                    object : AdListener2 {
                        override fun onAdLoaded() {}

                        override fun onAdOpened() {
                            adShown = true
                            callback.setMuted(true)
                        }

                        override fun onAdClicked() {}

                        override fun onAdClose() {}

                        override fun onAdError(code: Int, message: String) {}
                    }
                )
                // The fixed 10 and the listener are passed straight through to the facade. The
                // result is written into the shared Ref rather than a field, so the caller sees
                // the same host.
                resultRef.element = AdFacade.inflateNativeAd(placementId, activity, layout, 10, config, adListener)
            }
        }
    }

    override fun destroy() {
        resultRef.element?.destroy()
        callback.reset()
    }
}
