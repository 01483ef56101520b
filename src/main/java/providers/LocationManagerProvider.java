/*
 * Delivers positions from the platform LocationManager to one LocationCallback at a time.
 * startPositionUpdates checks that GPS or network location is on and picks a provider, GPS first.
 * It then registers this object as the listener on the main looper. onLocationChanged forwards
 * each fix to the stored callback until stopPositionUpdates unregisters the listener and clears
 * the callback.
 */
package providers;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.errors.LocationError;
import app.errors.LocationErrorCallback;
import app.options.ProviderOptions;

// Positions from the platform's LocationManager.
public final class LocationManagerProvider implements LocationProvider, LocationListener {
    private final LocationManager locationManager;
    private final ProviderOptions options;
    /**
     * Null before a start and after a stop; fixes that arrive while it is null are dropped.
     */
    @Nullable private LocationCallback callback;

    public LocationManagerProvider(Context context, @Nullable ProviderOptions options) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Null options fall back to the ProviderOptions defaults, so timeInterval and
        // distanceFilter can always be read.
        this.options = options != null ? options : new ProviderOptions();
    }

    /**
     * True if GPS or network is enabled. Other providers alone count as off.
     */
    static boolean isServiceEnabled(LocationManager manager) {
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void checkServiceEnabled(ServiceStatusListener listener) {
        // A missing system service is reported as a service error, not as disabled.
        if (locationManager == null) {
            listener.onServiceError();
            return;
        }
        listener.onServiceStatus(isServiceEnabled(locationManager));
    }

    @Override
    public void startPositionUpdates(@Nullable Activity activity, LocationCallback callback, LocationErrorCallback errorCallback) {
        if (locationManager == null || !isServiceEnabled(locationManager)) {
            errorCallback.onError(LocationError.locationServicesDisabled);
            return;
        }
        // For example, enabled [network, passive] gives network. Only when neither GPS nor network
        // is listed does the first enabled provider win.
        String provider = bestProvider();
        if (provider == null) {
            errorCallback.onError(LocationError.locationServicesDisabled);
            return;
        }
        // The callback is stored before registering, so the first fix already finds it.
        this.callback = callback;
        // Fixes are delivered on the main thread, whatever thread calls this.
        locationManager.requestLocationUpdates(provider, options.timeInterval, options.distanceFilter, this, Looper.getMainLooper());
    }

    @Nullable
    private String bestProvider() {
        List<String> enabled = locationManager.getProviders(true);
        if (enabled.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return enabled.isEmpty() ? null : enabled.get(0);
    }

    @Override
    public void stopPositionUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Cleared after unregistering, so any later fix finds no callback.
        callback = null;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // A local copy, so a stop between the check and the call cannot null it mid-use.
        LocationCallback current = callback;
        if (current != null) {
            current.onLocationChanged(location);
        }
    }
}
