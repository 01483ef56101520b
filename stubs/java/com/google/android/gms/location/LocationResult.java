// Stand-in for Google Play services' fused location's LocationResult (play-services-location gives no fixes here, it
// needs the Play services app).
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {
    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
