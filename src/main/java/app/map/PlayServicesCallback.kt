package app.map

import app.callback.MapCallbackAdapter
import app.core.AppContext
import com.google.android.gms.common.GoogleApiAvailability
import listener.MapEventListener
import location.LocationError
import location.LocationErrorCallback
import provider.ProviderOptions
import java.util.UUID

class PlayServicesCallback(
    @JvmField val owner: LocationHelper,
    @JvmField val callback: MapEventListener
) : LocationErrorCallback {
    override fun onResult(error: LocationError) {
        val ctx = AppContext.getAppContext()
        // Play services classes may be absent at runtime
        val playAvailable = try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) == 0
        } catch (e: NoClassDefFoundError) {
            false
        }

        if (playAvailable) {
            owner.locationClient.requestLocation(
                context = AppContext.getAppContext(),
                isBackground = true,
                options = ProviderOptions(),
                tag = UUID.randomUUID().toString(),
                estimate = true,
                onSuccess = MapCallbackAdapter(9, owner, callback),
                onError = ErrorCallback(owner, callback)
            )
        } else {
            callback.onFail(owner.errorCodeNoLocation, error.toString())
        }
    }
}
