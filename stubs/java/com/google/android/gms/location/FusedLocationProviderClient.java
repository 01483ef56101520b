// Stand-in for Google Play services' fused location's FusedLocationProviderClient (play-services-location gives no
// fixes here, it needs the Play services app): hands the requests on to android.location.LocationManager (GPS for
// high accuracy, else the network provider); its Tasks are real play-services-tasks Tasks, failed with the
// LocationManager's exception (e.g. a missing permission).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        String provider = request.priority == Priority.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(location));
        try {
            locationManager.requestLocationUpdates(provider, request.intervalMillis, request.minUpdateDistanceMeters,
                    listener, looper);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            LocationListener previous = listeners.put(callback, listener);
            if (previous != null) locationManager.removeUpdates(previous);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
