/*
 * Handles AnyThink ad-source bidding events for an AtNativeAdController. Each event maps the
 * network firm id to an internal number and acts only when the result is 4, which comes from firm
 * id 2. A filled bid reads the price through AdUtils.getBidPrice with tag "d" after a 30 ms delay,
 * stores it in ecpm and reports it. A failed bid calls onAdTimeout, and the other callbacks do
 * nothing.
 */
package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeSourceStatusListener(
    val nativeProvider: AtNativeAdController, placementId: String
) : ATAdSourceStatusListener {

    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
        // 将广告平台 ID 映射为内部平台编号
        when (adInfo?.networkFirmId ?: 26) {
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
            if (it == 4) {
                if (adInfo != null) {
                    // GlobalScope is not tied to the controller's lifecycle, so the price update
                    // can run after the controller is gone.
                    GlobalScope.launch {
                        delay(30L)
                        nativeProvider.atNative?.let {
                            nativeProvider.ecpm = AdUtils.getBidPrice(it, adInfo, "d")
                            nativeProvider.onPriceUpdated(nativeProvider.ecpm)
                        } ?: nativeProvider.onPriceUpdated(0.0)
                    }
                } else {
                    nativeProvider.onPriceUpdated(0.0)
                }
            }
        }
    }

    override fun onAdSourceAttempt(info: ATAdInfo?) {}
    override fun onAdSourceBiddingFail(entity: ATAdInfo?, error: AdError?) {
        // 将广告平台 ID 映射为内部平台编号
        when (entity?.networkFirmId ?: 26) {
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
            if (it == 4) {
                // Only a bidding failure from firm id 2 is turned into a timeout; failures from
                // all other networks are ignored.
                nativeProvider.onAdTimeout()
            }
        }
    }

    override fun onAdSourceLoadFilled(info: ATAdInfo?) {}
    override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}

}
