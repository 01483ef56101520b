package app.callback

import android.location.Location
import app.dispatch.EventDispatcher
import app.map.MapMarkers
import com.google.android.gms.maps.GoogleMap
import com.syrevel.family.ui.HistoryWayActivity
import com.syrevel.family.ui.friends.FriendsMapActivity
import providers.LocationCallback

// Map and location callbacks in one class; kind selects the case.
class MapCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : LocationCallback, GoogleMap.OnCameraIdleListener {

    // 9: a position from LocationHelper's fallback request is handled like one from its first request
    override fun onLocationChanged(location: Location) {
        EventDispatcher(10, first, second).onLocationChanged(location)
    }

    // 10, 11: after the camera moved, show the area labels that fit the new zoom
    override fun onCameraIdle() {
        val map = second as GoogleMap
        val markers = when (kind) {
            10 -> (first as HistoryWayActivity).markers
            else -> (first as FriendsMapActivity).markers
        }
        markers?.let { MapMarkers.updateMarkerVisibility(map, it) }
    }
}
