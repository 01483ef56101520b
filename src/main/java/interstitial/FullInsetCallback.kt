/*
 * Shows the native ad that won the bid inside the given FrameLayout and keeps the returned AdHost
 * in resultRef, which destroy later releases. showIn launches on the activity's lifecycleScope, so
 * the launch is cancelled along with the activity's lifecycle.
 */
package interstitial

import ads.facade.AdConfig2
import ads.facade.AdFacade
import ads.facade.AdHost
import ads.facade.AdListener2
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads2.AdViewHolder
import app.ads2.AnalyticsAdListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import playback.PlaybackControl

/**
 * The native ad that won the interstitial bid, shown full screen by FullInsetActivity; the ad is
 * released and [callback] told when the screen closes.
 */
class FullInsetCallback(
    private val resultRef: Ref.ObjectRef<AdHost>,
    private val adKey: String,
    private val placementKey: String,
    private val bid: AdConfig2,
    private val callback: PlaybackControl?
) : AdViewHolder() {

    override fun showIn(activity: AppCompatActivity, layout: FrameLayout) {
        activity.lifecycleScope.launch {
            val adListener = AnalyticsAdListener(
                false,
                placementKey,
                object : AdListener2 {
                    override fun onAdLoaded() {}

                    override fun onAdOpened() {
                        // Records that the ad actually opened. The other events need nothing here.
                        adShown = true
                    }

                    override fun onAdClicked() {}

                    override fun onAdClose() {}

                    override fun onAdError(code: Int, message: String) {}
                }
            )
            resultRef.element = AdFacade.inflateNativeAd(adKey, activity, layout, 11, placementKey, adListener)
        }
    }

    override fun destroy() {
        // resultRef is still null if destroy runs before inflation has returned; the safe call
        // then skips the release. reset still runs, so the waiting screen goes on either way.
        resultRef.element?.destroy()
        callback?.reset()
    }
}
