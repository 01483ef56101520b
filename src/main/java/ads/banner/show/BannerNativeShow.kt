/*
 * Shows a native banner ad inside a BannerView's container and reacts to the ad's events. show
 * wraps a BannerAdListener in a ReportingAdListener keyed by the config's adUnitId, passes both to
 * AdFacade.inflateNativeAd, and stores the returned view on bannerView.adView. Each time the ad is
 * shown, the listener schedules one more showBannerAd call. A click that AdSafeGuard does not flag
 * hides the banner and marks it detached.
 */
package ads.banner.show

import ads.config.ErrorMessageObserver
import ads.facade.AdFacade
import ads.facade.AdListener2
import ads.guard.AdSafeGuard
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.ads2.ReportingAdListener
import strings.StringDecoder
import com.syrevel.family.ad.scene.banner.BannerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BannerNativeShow {

    suspend fun show(
        activity: AppCompatActivity,
        bannerView: BannerView,
        adConfig: ErrorMessageObserver,
        adUnitId: String
    ) {
        val currentLayout = bannerView.binding.adContainer
        // Two different ids are in play: the pool id comes from adConfig, while the adUnitId
        // parameter goes to inflateNativeAd as its context argument and to the listener.
        val scenePoolId = adConfig.adUnitId
        val bannerAdListener = BannerAdListener(activity, bannerView, adConfig, adUnitId)
        val listener = ReportingAdListener(scenePoolId, bannerAdListener)
        bannerView.adView = AdFacade.inflateNativeAd(
            context = adUnitId,
            activity = activity,
            parentLayout = currentLayout,
            minCacheNum = 1,
            scenePoolId = scenePoolId,
            listener = listener
        )
    }

    /**
     * Holds what onAdShown needs to call showBannerAd again later; close, ready and failure events
     * are ignored.
     */
    private class BannerAdListener(
        val activity: AppCompatActivity,
        val bannerView: BannerView,
        val adConfig: ErrorMessageObserver,
        val adUnitId: String
    ) :
        AdListener2 {
        override fun onAdClose() {

        }

        override fun onAdClicked() {
            if (!AdSafeGuard.isIllegalClick(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            ) {
                // Hides the whole banner, not just the ad, and flags it as detached for code that
                // reads that field.
                bannerView.visibility = View.GONE
                bannerView.detached = true
            }
        }

        override fun onAdReady() {
        }

        override fun onAdFailed(errorCode: Int, errorMsg: String) {
        }

        override fun onAdShown() {
            // Show the banner again 30 s later, once the activity is at least started
            activity.lifecycleScope.launch {
                // 30 * 1000 = 30000 ms; the job lives in lifecycleScope, so it is cancelled if the
                // activity is destroyed during the wait.
                delay(30 * 1000)
                // Suspends until the lifecycle is at least STARTED, so a banner shown while the
                // app is in the background is refreshed only on return.
                activity.withStarted {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    bannerView.showBannerAd(activity, adConfig, adUnitId)
                }
            }
        }
    }

}
