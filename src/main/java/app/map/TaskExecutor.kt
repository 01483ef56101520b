package app.map

import app.location3.LocationAccess
import app.location3.RationaleListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Hands the outcome of LocationHelper.requestLocationPermission's request to its waiting coroutine. */
class TaskExecutor(private val cont: Continuation<LocationAccess>) : RationaleListener {
    override fun onResult(access: LocationAccess) {
        cont.resume(access)
    }
}
