package adconfig

import cache.EventReporter
import com.google.gson.JsonObject
import listener.Reporter
import strings.StringDecoder

/** Hands the ad layer's reports (loads, shows, clicks) to the app's event upload. */
class AdCaller : Reporter {
    override fun report(event: JsonObject) {
        EventReporter.INSTANCE.report(StringDecoder.decode("", ""), event, 0L, false)
    }
}
