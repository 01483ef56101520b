package app.listener

import com.google.android.gms.maps.model.LatLng

// Receives the result of LocationHelper.requestLocation.
interface MapEventListener {
    fun onLocationChanged(latLng: LatLng)

    fun onFail(code: Int, message: String)
}
