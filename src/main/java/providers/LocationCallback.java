package providers;

import android.location.Location;

// Receives each position a provider reports.
public interface LocationCallback {
    void onLocationChanged(Location location);
}
