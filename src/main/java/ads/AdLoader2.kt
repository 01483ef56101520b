/*
 * Handles a failed ad load for one loader: it posts a failure notice on the main thread, reports
 * an internal-reason bid loss for the ad's auction detail when one exists, removes the ad's config
 * from the shared list, and then either ends the pool's round or prunes the pool before refreshing
 * it.
 */
package ads

import model.AdConfig2
import model.AdEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdLoader2(
    val pool: AdPlacement<BaseAd>,
    val ads: MutableList<AdConfig2?>
) {
    /**
     * BaseAd sets this after a load price, a load failure or a show, and reportShown reads it so
     * that notifyChanged runs only the first time.
     */
    var finished: Boolean = false

    fun onAdFailed(ad: BaseAd, failedEvent: AdEvent?, errorCode: Int, errorMessage: String?) {
        val currentPool = pool
        val currentAds = ads
        val resolvedMessage = errorMessage ?: ""

        try {
            GlobalScope.launch(
                Dispatchers.Main,
                block = NotifyOmFailedCoroutine(
                    currentPool,
                    failedEvent,
                    errorCode,
                    resolvedMessage,
                    null
                ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
            )

            val config = ad.config
            if (config != null) {
                val auction = config.priceInfo
                if (auction != null) {
                    val bid = auction.detail
                    if (bid != null) {
                        bid.sendBidResult(ad.event, null, BidLossReason.INTERNAL)
                    }
                }
            }

            // The remove and the empty test run under one lock on the list, so they see the same
            // state. The round ends only when the last config is gone.
            var noMoreAds = false
            synchronized(currentAds) {
                currentAds.remove(ad.config)
                noMoreAds = currentAds.isEmpty()
            }

            if (noMoreAds) {
                currentPool.finishRound()
            } else {
                currentPool.removeFromPool(currentAds)
            }

            currentPool.refresh()
        } catch (error: Throwable) {
            error.printStackTrace()
            currentPool.finishRound()
        }

        // Runs outside the try, so an ad with platform 26 gets a second pool refresh on every
        // path, including the error path.
        val adConfig = ad.config
        if (adConfig != null && adConfig.platform == 26) {
            pool.refresh()
        }
    }
}
