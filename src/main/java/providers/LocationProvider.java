/*
 * The contract of a position source: check whether location services are on, then start or stop
 * streaming fixes to a callback.
 */
package providers;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.errors.LocationErrorCallback;

public interface LocationProvider {
    void checkServiceEnabled(ServiceStatusListener listener);

    void startPositionUpdates(@Nullable Activity activity, LocationCallback callback, LocationErrorCallback errorCallback);

    void stopPositionUpdates();
}
