package app.map

import listener.MapEventListener
import location.LocationError
import location.LocationErrorCallback

class ErrorCallback(
    @JvmField val owner: LocationHelper,
    @JvmField val callback: MapEventListener
) : LocationErrorCallback {
    override fun onResult(error: LocationError) {
        callback.onFail(owner.errorCodeInvalid, error.toString())
    }
}
