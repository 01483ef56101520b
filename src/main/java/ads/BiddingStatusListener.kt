/*
 * Listens to per-source bidding events for an AnyThink interstitial and acts only when the source
 * maps to internal code 4, which is network firm id 2. A filled bid from that source schedules a
 * price read on the adapter and pushes the result through onPriceUpdated. A failed bid from that
 * source triggers onAdTimeout. Every other callback does nothing.
 */
package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BiddingStatusListener(
    val controller: AnythinkInterstitialAdapter,
    context: String
) : ATAdSourceStatusListener {
    override fun onAdSourceLoadFilled(info: ATAdInfo?) {}

    override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}

    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        // Translates the SDK's network firm id into an internal code; a null info or an unlisted
        // id becomes 26.
        when (info?.networkFirmId ?: 26) {
            1 -> 11
            2 -> 4
            3 -> 13
            6 -> 14
            13 -> 12
            28 -> 30
            33 -> 29
            50 -> 6
            59 -> 19
            else -> 26
        }.also {
            when (it) {
                4 -> {
                    val ctl = controller
                    if (info != null) {
                        GlobalScope.launch {
                            // Waits 30 ms on GlobalScope before reading the adapter's
                            // interstitial, and reports 0.0 if there is none.
                            delay(30L)
                            val interstitial = ctl.interstitial
                            if (interstitial != null) {
                                val price = AdUtils.getBidPrice(interstitial, info, "f")
                                // The same price is kept as fallbackPrice before it is reported.
                                ctl.fallbackPrice = price
                                ctl.onPriceUpdated(price)
                            } else {
                                ctl.onPriceUpdated(0.0)
                            }
                        }
                    } else ctl.onPriceUpdated(0.0)
                }
            }
        }
    }

    override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {
        when (info?.networkFirmId ?: 26) {
            1 -> 11
            2 -> 4
            3 -> 13
            6 -> 14
            13 -> 12
            28 -> 30
            33 -> 29
            50 -> 6
            59 -> 19
            else -> 26
        }.also {
            when (it) {
                4 -> controller.onAdTimeout()
            }
        }
    }

    override fun onAdSourceAttempt(info: ATAdInfo?) {}

    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}
}
