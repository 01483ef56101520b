package ads

import strings.StringDecoder

/** The screens that carry a banner; [placementId] names the banner place in the ad requests. */
enum class BannerScene(val placementId: String) {
    MAIN(StringDecoder.decode("", "")),
    ADD_FRIENDS(StringDecoder.decode("", "")),
    FRIENDS_MAP(StringDecoder.decode("", "")),
    MY_PAGE(StringDecoder.decode("", "")),
    A(StringDecoder.decode("", ""));

    /** The place id under the name BannerNativeShow reads. */
    val adUnitId: String get() = placementId
}
