package analytics

import app.analytics.Analytics
import app.analytics.AppConfig
import strings.StringDecoder
import time.Clock
import kotlin.math.roundToLong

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
        val end = ((Clock.now() - start) / 1000.0).roundToLong().toString()
        Analytics.logCustomEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") to eventName,
            StringDecoder.decode("", "") to message,
            StringDecoder.decode("", "") to AppConfig.flag.toString(),
            StringDecoder.decode("", "") to end
        )
    }

}
