/*
 * Answers whether an event name appears in a JSON array stored in the app settings, and reparses
 * the array only when the stored string changes.
 */
package app.analytics

import app.prefs.AppSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object EventFilter {
    var cachedJson = ""
    var allowedEvents = listOf<String>()
    val gson = Gson()

    // True when the event appears in the JSON list stored in the settings
    @JvmStatic
    fun isAllowedEvent(event: String): Boolean {
        val json = AppSettings.installId
        // An empty setting keeps the last parsed list; malformed JSON gives an empty list, which
        // makes every check return false.
        if (json.isNotEmpty() && cachedJson != json) {
            cachedJson = json
            allowedEvents = runCatching {
                gson.fromJson<List<String>>(
                    json,
                    object : TypeToken<List<String>>() {}.type
                )
            }.getOrDefault(listOf())
        }
        if (allowedEvents.isEmpty()) return false
        return allowedEvents.contains(event)
    }
}
