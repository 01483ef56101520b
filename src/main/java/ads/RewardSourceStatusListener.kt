package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

/**
 * TopOn source status for a rewarded video: an AdMob source (firm id 2, network 4) reports its
 * bid price when filled, and a failed bid from it counts as a timeout, as for the splash.
 */
class RewardSourceStatusListener(
    val owner: RewardVideoAdapter, val placementId: String
) : ATAdSourceStatusListener {
    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        if (info != null && AdUtils.networkTypeOf(info.networkFirmId) == 4) {
            val ad = owner.rewardVideoAd
            owner.bidPrice = if (ad != null) AdUtils.getBidPrice(ad, info, "c") else 0.0
            owner.onPriceUpdated(owner.bidPrice)
        }
    }

    override fun onAdSourceAttempt(info: ATAdInfo?) {}

    override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {
        if (info != null && AdUtils.networkTypeOf(info.networkFirmId) == 4) {
            owner.onAdTimeout()
        }
    }

    override fun onAdSourceLoadFilled(info: ATAdInfo?) {}

    override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}
}
