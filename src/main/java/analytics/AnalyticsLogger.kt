package analytics

import app.analytics.Analytics
import app.analytics.AppConfig
import strings.StringDecoder
import config.Clock

object AnalyticsLogger {

    @JvmStatic
    fun logEvent(
        eventName: String,
        message: String
    ) {
        Analytics.logCustomEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") to eventName,
            StringDecoder.decode("", "") to message,
            StringDecoder.decode("", "") to AppConfig.flag.toString()
        )
    }

    @JvmStatic
    fun logTimedEvent(
        eventName: String,
        message: String,
        start: Long
    ) {
        val end = pa.b_2.a((Clock.now() - start) / 1000.0).toString()
        Analytics.logCustomEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") to eventName,
            StringDecoder.decode("", "") to message,
            StringDecoder.decode("", "") to AppConfig.flag.toString(),
            StringDecoder.decode("", "") to end
        )
    }

}
