/*
 * Handles a location error by retrying through the owner's location client when Google Play
 * services is usable, and otherwise reports failure with the no-location code. The retry uses
 * fresh provider options and a random request id, and its callbacks report to the same listener.
 */
package app.map

import app.callback.MapCallbackAdapter
import app.core.AppContext
import com.google.android.gms.common.GoogleApiAvailability
import app.listener.MapEventListener
import app.errors.LocationError
import app.errors.LocationErrorCallback
import app.options.ProviderOptions
import java.util.UUID

class PlayServicesCallback(
    @JvmField val owner: LocationHelper,
    @JvmField val callback: MapEventListener
) : LocationErrorCallback {
    override fun onError(error: LocationError) {
        val ctx = AppContext.getAppContext()
        // Play services classes may be absent at runtime
        val playAvailable = try {
            // Zero is the success result; any other status, or missing classes, counts as
            // unavailable.
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) == 0
        } catch (e: NoClassDefFoundError) {
            false
        }

        if (playAvailable) {
            owner.getLocationClient().requestLocation(
                AppContext.getAppContext(),
                true,
                ProviderOptions(),
                UUID.randomUUID().toString(),
                true,
                MapCallbackAdapter(9, owner, callback),
                ErrorCallback(owner, callback)
            )
        } else {
            callback.onFail(owner.errorCodeNoLocation, error.toString())
        }
    }
}
