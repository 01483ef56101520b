/*
 * Sends named events with key-value attributes to three sinks: a JSON payload reporter, the
 * AppsFlyer SDK and Firebase Analytics. Each sending method first asks EventFilter and returns
 * early when it answers true, so only events absent from the stored list are sent. The short
 * wrappers at the end pass no attributes, so the reporter receives an empty properties string and
 * the SDKs receive an empty map or bundle.
 */
package app.analytics

import analytics.util.AnalyticsHelper
import android.os.Bundle
import cache.EventReporter as Reporter
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import strings.StringDecoder
import app.core.AppContext

object Analytics {

    init {
        StringDecoder.decode("", "")
    }

    @JvmStatic
    fun logMessage(message: String){
        AnalyticsHelper.sendEvent(androidx.concurrent.futures.b_2.c(1), message)
        StringDecoder.decode("", "")
    }

    @JvmStatic
    fun logEventWithValue(message: String){
        AnalyticsHelper.sendEvent("", message)
        StringDecoder.decode("", "")
        // The message is also routed through logCustomEvent as a single attribute, so that path is
        // subject to the filter check.
        logCustomEvent(StringDecoder.decode("", ""), Pair(StringDecoder.decode("", ""), message))
    }

    @JvmStatic
    fun logCustomEvent(event: String, vararg attributes: Pair<String, String>){
        if(EventFilter.isAllowedEvent(event)) return
        val payload = JsonObject()
        var properties = ""
        attributes.forEach {
            // Each pair is appended as key=value followed by a comma, so the pairs (a,1) and (b,2)
            // give "a=1,b=2,".
            properties = StringBuilder(properties).append(it.first).append('=').append(it.second).append(',').toString()
        }

        // One trailing character is trimmed only when the string ends with the decoded suffix;
        // with no attributes the string stays empty and is stored as it is.
        if (properties.isNotEmpty() && properties.endsWith(StringDecoder.decode("", "")))
            properties = properties.substring(0, properties.length - 1)
        payload.addProperty(StringDecoder.decode("", ""),  properties)
        Reporter.INSTANCE.report(event, payload, 0L, false)
    }

    @JvmStatic
    fun logAppsFlyerEvent(event: String, vararg attributes: Pair<String, Any?>){
        if(EventFilter.isAllowedEvent(event)) return
        val values = HashMap<String, Any?>()
        attributes.forEach {
            // A repeated key keeps only its last value.
            values[it.first] = it.second
        }
        AppsFlyerLib.getInstance().logEvent(
            AppContext.getAppContext(),
            event,
            values
        )
    }

    @JvmStatic
    fun logFirebaseEvent(event: String, vararg attributes: Pair<String, Any?>){
        if(EventFilter.isAllowedEvent(event)) return
        val bundle = Bundle()
        attributes.forEach {
            // Values of any other type, including null and Boolean, are skipped without error, so
            // the bundle can hold fewer entries than were passed.
            when (it.second) {
                is String -> bundle.putString(it.first, it.second as String)
                is Double -> bundle.putDouble(it.first, it.second as Double)
                is Int -> bundle.putInt(it.first, it.second as Int)
                is Long -> bundle.putLong(it.first, it.second as Long)
                is Float -> bundle.putFloat(it.first, it.second as Float)
            }
        }

        FirebaseAnalytics.getInstance(AppContext.getAppContext()).logEvent(event, bundle)

    }

    /** A tapped notification, by its type's event name. */
    @JvmStatic
    fun logNotifyOpen(eventName: String) {
        logCustomEvent(eventName)
    }

    /** An event of the app's own analytics. */
    @JvmStatic
    fun logEvent(event: String) {
        logCustomEvent(event)
    }

    /** A retention day reached (day 2, 3, 7, 14 after install): to Firebase ... */
    @JvmStatic
    fun logDayEvent(event: String) {
        logFirebaseEvent(event)
    }

    /** ... and as a conversion to the attribution SDK. */
    @JvmStatic
    fun logDayConversion(event: String) {
        logAppsFlyerEvent(event)
    }
}
