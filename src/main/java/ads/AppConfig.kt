package ads

import strings.StringDecoder

/** A place of the app that app/quota/RateLimits gives a click interval, under the name that file imports. */
enum class AppConfig(val key: String) {
    NEAR_BY(StringDecoder.decode("", ""))
}
