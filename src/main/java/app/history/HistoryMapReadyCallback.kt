/*
 * Configures the history GoogleMap once it is ready. It stores the map on the activity and routes
 * polyline clicks back to the activity. It then reads settings from a store scoped to the current
 * user, applies the map type, and turns off the built-in controls. The camera-idle listener is
 * registered last, after configuration.
 */
package app.history

import app.callback.MapCallbackAdapter
import strings.StringDecoder
import app.context.CurrentUserId
import app.model.AlertResponse
import app.model.CurrentResponse
import app.model.DailyResponse
import app.model.LocationPoint2
import app.prefs.KeyValueStore
import app.prefs.TypeTokens.ListToken as ListTypeToken
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson
import com.syrevel.family.ui.HistoryWayActivity

// Sets up the history map once it is ready, reading the stored settings of the current user.
class HistoryMapReadyCallback(val activity: HistoryWayActivity) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        activity.map = map
        map.setOnPolylineClickListener(activity)
        // The store is keyed by the current user's id as text, or by null when no id is set.
        val store = KeyValueStore(CurrentUserId.value?.toString())
        // Falls back to 2 when the key is absent, and this value feeds setMapType below.
        val mapType = store.getInt(StringDecoder.decode("", ""), 2)
        store.getLong(StringDecoder.decode("", ""), 0L)
        store.getLong(StringDecoder.decode("", ""), 0L)
        store.getLong(StringDecoder.decode("", ""), 0L)
        store.getObject(LocationPoint2::class.java, StringDecoder.decode("", ""))
        store.getObject(AlertResponse::class.java, StringDecoder.decode("", ""))
        store.getObject(LocationPoint2::class.java, StringDecoder.decode("", ""))
        store.getObject(CurrentResponse::class.java, StringDecoder.decode("", ""))
        store.getObject(LocationPoint2::class.java, StringDecoder.decode("", ""))
        store.getObject(DailyResponse::class.java, StringDecoder.decode("", ""))
        store.getLong(StringDecoder.decode("", ""), 0L)
        // Reads the raw string straight from the underlying kv; a missing key yields null, which
        // skips parsing.
        val json = store.kv.getString(StringDecoder.decode("", ""), null)
        if (json != null) {
            // The TypeToken subclass carries the generic list type that Gson needs, which a plain
            // Class cannot express.
            val type = ListTypeToken().type
            Gson().fromJson<List<Any?>>(json, type)
        }
        map.setMapType(mapType ?: 2)
        map.getUiSettings().setZoomControlsEnabled(false)
        map.getUiSettings().setMyLocationButtonEnabled(false)
        map.getUiSettings().setCompassEnabled(false)
        map.getUiSettings().setMapToolbarEnabled(false)
        // Passes 10, the activity and this map to MapCallbackAdapter.
        map.setOnCameraIdleListener(MapCallbackAdapter(10, activity, map))
    }
}
