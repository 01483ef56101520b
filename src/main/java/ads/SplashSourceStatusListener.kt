/*
 * Handles the same AnyThink bidding events as the native listener, but for SplashAdProvider. Only
 * firm id 2, mapped to 4, has an effect. A filled bid reads the price after 30 ms with tag "c",
 * stores it in price and reports it. A failed bid calls onAdTimeout.
 */
package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 混合源状态监听器
 */
class SplashSourceStatusListener(
    val splash: SplashAdProvider, placementId: String
) : ATAdSourceStatusListener {
    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}
    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        // 将广告平台 ID 映射为内部平台编号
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
            if (it == 4) {
                if (info != null) {
                    // The coroutine runs on GlobalScope, so it can still report a price after
                    // splash has been destroyed.
                    GlobalScope.launch {
                        delay(30L)
                        splash.splashAd?.let {
                            splash.price = AdUtils.getBidPrice(it, info, "c")
                            splash.onPriceUpdated(splash.price)
                        } ?: splash.onPriceUpdated(0.0)
                    }
                } else {
                    splash.onPriceUpdated(0.0)
                }
            }
        }
    }

    override fun onAdSourceAttempt(info: ATAdInfo?) {}
    override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {
        // 将广告平台 ID 映射为内部平台编号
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
            if (it == 4) {
                // Failures from networks other than firm id 2 do not end the splash load.
                splash.onAdTimeout()
            }
        }
    }

    override fun onAdSourceLoadFilled(info: ATAdInfo?) {}
    override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}
}
