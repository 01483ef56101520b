/*
 * Applies a map type to MainActivity's map when invoked, writing it only if a map exists and its
 * type differs.
 */
package app.history

import com.google.android.gms.maps.GoogleMap
import com.syrevel.family.ui.MainActivity

class MapTypeUpdater(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val map: GoogleMap? = activity.map
        if (!(map != null && value == map.mapType)) activity.map?.mapType = value
    }
}
