/*
 * Holds an ad's info, reward config and request, together with a display listener and a value
 * taken from the request's extras.
 */
package com.kwai.network.a

import com.kwai.network.framework.adCommon.model.KNAdInfo
import display.DisplayListener
import display.DisplayListeners
import reward.AdRequest
import reward.RewardConfig

class b5_2(
    rewardResponse: KNAdInfo,
    rewardConfig: RewardConfig,
    rewardRequest: AdRequest
) {

    @JvmField
    val d: KNAdInfo = rewardResponse
    @JvmField
    var e: RewardConfig = rewardConfig
    @JvmField
    var f: AdRequest = rewardRequest
    @JvmField
    var a: Boolean = false
    @JvmField
    val c: DisplayListener<*> = DisplayListeners.create {
        f_2.f(d.knPackInfo?.riaidBase64Str)
    }
    // Value stored in the request under the string form of its hash code.
    @JvmField
    val b: String = (rewardRequest.extras.get(rewardRequest.hashCode().toString()) as String?) ?: ""
}
