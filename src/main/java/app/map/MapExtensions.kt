/*
 * Kotlin extension forms that forward to MapMarkers. addMarker puts zoom before iconRes in its
 * call, and by default uses the anchor icon, animates and zooms to 16.
 */
package app.map

import android.util.SparseArray
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.locationshare.family.phone.R

// Extension forms of the MapMarkers helpers.

fun GoogleMap.addMarker(
    lat: Double,
    lng: Double,
    iconRes: Int = R.mipmap.anchor_mark,
    animate: Boolean = true,
    zoom: Float = 16f
): Marker? = MapMarkers.addMarker(this, lat, lng, zoom, iconRes, animate)

/**
 * Both coordinates are passed on as nullable.
 */
fun GoogleMap.animateToLocation(latitude: Double?, longitude: Double?) =
    MapMarkers.animateToLocation(this, latitude, longitude)

fun GoogleMap.updateMarkerVisibility(markerMap: SparseArray<Marker>) =
    MapMarkers.updateMarkerVisibility(this, markerMap)
