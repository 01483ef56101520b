package app.map

import app.listener.MapEventListener
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MyLocationJob {

    suspend operator fun invoke(): LatLng? =
        suspendCoroutine { cont ->
            LocationHelper.requestLocation(ResultHandler(cont))
        }

    private class ResultHandler(
        val cont: Continuation<LatLng?>
    ) : MapEventListener {

        override fun onLocationChanged(coords: LatLng): Unit = cont.resume(coords)

        override fun onFail(code: Int, message: String): Unit =
            cont.resume(null)
    }
}
