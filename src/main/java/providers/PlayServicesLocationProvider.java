/*
 * Puts the fused location client behind the LocationProvider interface. The constructor looks up
 * the system LocationManager and the fused client once, and uses default ProviderOptions when none
 * are passed. startPositionUpdates builds a high-accuracy request from those options and registers
 * a callback on the main looper. It keeps that callback in fusedCallback, and stopPositionUpdates
 * removes it and clears it. The service-enabled check goes through LocationManager, not the fused
 * client.
 */
package providers;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import app.errors.LocationError;
import app.errors.LocationErrorCallback;
import app.options.ProviderOptions;

// Positions from the fused location provider of Google Play services.
public final class PlayServicesLocationProvider implements LocationProvider {
    private final LocationManager locationManager;
    private final FusedLocationProviderClient client;
    private final ProviderOptions options;
    /**
     * Set by startPositionUpdates and cleared by stopPositionUpdates; the fused client removes
     * updates by this same object.
     */
    @Nullable private com.google.android.gms.location.LocationCallback fusedCallback;

    public PlayServicesLocationProvider(Context context, @Nullable ProviderOptions options) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.client = LocationServices.getFusedLocationProviderClient(context);
        // A null argument becomes new ProviderOptions(), so the request builder always has an
        // options object to read.
        this.options = options != null ? options : new ProviderOptions();
    }

    @Override
    public void checkServiceEnabled(ServiceStatusListener listener) {
        // When getSystemService gives no LocationManager, the listener gets onServiceError instead
        // of a status.
        if (locationManager == null) {
            listener.onServiceError();
            return;
        }
        listener.onServiceStatus(LocationManagerProvider.isServiceEnabled(locationManager));
    }

    @Override
    public void startPositionUpdates(@Nullable Activity activity, LocationCallback callback, LocationErrorCallback errorCallback) {
        // The interval comes from options.timeInterval and the minimum movement between updates
        // from options.distanceFilter.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, options.timeInterval)
                .setMinUpdateDistanceMeters(options.distanceFilter)
                .build();
        fusedCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult result) {
                // A result may hold several fixes; only the newest is passed on, and a null one is
                // skipped.
                Location location = result.getLastLocation();
                if (location != null) {
                    callback.onLocationChanged(location);
                }
            }
        };
        // The main looper makes onLocationChanged run on the main thread. A failed registration is
        // reported only as errorWhileAcquiringPosition; the exception itself is not passed on.
        client.requestLocationUpdates(request, fusedCallback, Looper.getMainLooper())
                .addOnFailureListener(e -> errorCallback.onError(LocationError.errorWhileAcquiringPosition));
    }

    @Override
    public void stopPositionUpdates() {
        // A stop without a start does nothing, and clearing the field makes repeated stops no-ops.
        if (fusedCallback != null) {
            client.removeLocationUpdates(fusedCallback);
            fusedCallback = null;
        }
    }
}
