package adconfig

import model.AdConfig2
import model.AdResponse
import strings.StringDecoder

/** Builds the placement groups of the ad config from the stored units of each placement kind. */
object AdConfigs {
    val bannerKey: String = StringDecoder.decode("", "")
    val interstitialKey: String = StringDecoder.decode("", "")
    val rewardedKey: String = StringDecoder.decode("", "")
    val splashKey: String = StringDecoder.decode("", "")

    /** The group of placement [key] with its ad units [ads]. */
    fun build(key: String, ads: List<AdConfig2>): AdResponse.AdGroup {
        val group = AdResponse.AdGroup()
        group.id = key
        group.configs = ads
        return group
    }
}
