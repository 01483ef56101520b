/*
 * Helpers for a Google Map: adding an icon marker centred on a point, animating the camera to a
 * point with fallback coordinates, and showing or hiding keyed markers by zoom level.
 */
package app.map

import android.util.SparseArray
import app.prefs.AppSettings
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.locationshare.family.phone.R
import kotlin.math.pow

object MapMarkers {

    fun addMarker(
        map: GoogleMap,
        lat: Double,
        lng: Double,
        zoom: Float = 16f,
        iconRes: Int = R.mipmap.anchor_mark,
        animate: Boolean = true
    ): Marker? {
        val latLng = LatLng(lat, lng)
        val opts = MarkerOptions()
            .position(latLng)
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromResource(iconRes))
        // The marker may be null, and it is returned to the caller unchanged.
        val marker = map.addMarker(opts)
        if (animate) {
            // With animate set, the camera jumps straight to the marker at the given zoom;
            // otherwise the view is left where it is.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }
        return marker
    }

    fun animateToLocation(map: GoogleMap, latitude: Double?, longitude: Double?) {
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latitude ?: AppSettings.latitude, longitude ?: -111.8916459),
                16f
            )
        )
    }

    fun updateMarkerVisibility(map: GoogleMap, markerMap: SparseArray<Marker>) {
        if (markerMap.size() <= 0) return
        val zoom = map.cameraPosition.zoom
        // The threshold halves for each zoom level above 17 and doubles for each level below: zoom
        // 17 gives 75, zoom 15 gives 300, zoom 18 gives 37.5.
        val threshold = 75.0 * 2.0.pow((17 - zoom).toDouble())
        for (i in 0 until markerMap.size()) {
            val key = markerMap.keyAt(i)
            val m = markerMap[key] ?: continue
            // A marker is shown only when its integer key is at least the threshold; all others
            // are hidden.
            m.isVisible = key >= threshold
        }
    }
}
