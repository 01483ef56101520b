/*
 * Reports a location error to the listener as a failure, using the owner's invalid-error code and
 * the error's text.
 */
package app.map

import app.listener.MapEventListener
import app.errors.LocationError
import app.errors.LocationErrorCallback

class ErrorCallback(
    @JvmField val owner: LocationHelper,
    @JvmField val callback: MapEventListener
) : LocationErrorCallback {
    override fun onError(error: LocationError) {
        callback.onFail(owner.errorCodeInvalid, error.toString())
    }
}
