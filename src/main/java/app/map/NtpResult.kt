package app.map

import app.errors.LocationError
import app.location3.LocationAccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A failed permission request of LocationHelper.requestLocationPermission: the coroutine gets no access. */
class NtpResult(private val cont: Continuation<LocationAccess>) : app.errors.LocationErrorCallback {
    override fun onError(error: LocationError) {
        cont.resume(LocationAccess.denied)
    }
}
