/*
 * Draws each Place as a circle on a Google map. Places with a non-negative distance also get a
 * text marker, made by rendering a label layout into a bitmap. Markers are collected in a
 * SparseArray keyed by distance, passed to updateMarkerVisibility and returned. With a null map
 * nothing is drawn, but null entries are still stored for each distance.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.context.AppContextProvider
import app.core.AppContext
import app.model.Place
import compat.ColorResolver
import strings.StringDecoder
import app.ui.ViewUtils.dp
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.locationshare.family.phone.R
import java.util.Locale

object AreaMapper {
    fun addAreaCircles(map: GoogleMap?, areas: List<Place>): SparseArray<Marker> {
        val markerRadius = SparseArray<Marker>()
        // Without a context nothing is drawn and the empty array is returned.
        val context = AppContextProvider.getContext() ?: return markerRadius

        areas.forEach { area ->
            val latLng = LatLng(area.lat, area.lon)
            val circleOptions = CircleOptions().apply {
                // distance serves as the circle radius, which CircleOptions takes in metres.
                radius(area.distance.toDouble())
                center(latLng)
                strokeWidth(context.dp(2).toFloat())
                strokeColor(ColorResolver.getColor(context, R.color.c6))
                fillColor(ColorResolver.getColor(context, R.color.c6_3))
            }
            map?.addCircle(circleOptions)
            if (area.distance >= 0) {
                // Distances up to 1000 are shown as the raw integer; larger ones are divided by
                // 1000f, so 2500 is formatted from 2.5.
                val radiusString = if (area.distance <= 1000)
                    area.distance.toString()
                else
                    String.format(Locale.ENGLISH, StringDecoder.decode("", ""), area.distance / 1000f) +
                        StringDecoder.decode("", "")
                val circleText = context.getString(R.string.pt999_place_radius) + StringDecoder.decode("", "") + radiusString

                // The title/radius label view is rendered into a bitmap and used as the marker icon
                val markerCircle = if (map != null) {
                    val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.adapter_area_text_marker, null)
                    val titleView: TextView = view.findViewById<AppCompatTextView>(R.id.tv_area_title)
                    val radiusView: TextView = view.findViewById<AppCompatTextView>(R.id.tv_area_radius)
                    titleView.text = area.title
                    radiusView.text = circleText
                    // Measure specs of 0 are UNSPECIFIED, so the view takes its natural size,
                    // which then sizes the bitmap; createBitmap needs both sizes above zero.
                    view.measure(0, 0)
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                    val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    // The anchor at 0.5, 0.5 centres the label bitmap on the circle's centre.
                    val markerOptions = MarkerOptions().position(latLng).zIndex(0f).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    map.addMarker(markerOptions)
                } else null

                // Keyed by distance, so when two places share a distance only the later marker
                // stays in the array.
                markerRadius.put(area.distance, markerCircle)
            }
        }

        // Skipped when map is null.
        map?.updateMarkerVisibility(markerRadius)

        return markerRadius
    }
}
