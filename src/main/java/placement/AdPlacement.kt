package placement

import strings.StringDecoder

/** The places where a full-screen ad may show; [key] names the place in the ad logs and requests. */
enum class AdPlacement(val key: String) {
    OPEN_SCENE(StringDecoder.decode("", "")),
    LOCATION_SHARE(StringDecoder.decode("", "")),
    AREA_MANAGE(StringDecoder.decode("", "")),
    CUSTOM_MAP_POINT(StringDecoder.decode("", "")),
    FRIENDS_REFRESH(StringDecoder.decode("", "")),

    // Places that only app/quota/RateLimits names (its per-place click intervals); nothing shows an ad there.
    INTERESTING(StringDecoder.decode("", "")),
    SETTINGS(StringDecoder.decode("", "")),
    CHAT(StringDecoder.decode("", "")),
    CHAT_INPUT(StringDecoder.decode("", ""))
}
