// Stand-in for Google Play services' fused location's LocationCallback (play-services-location gives no fixes here,
// it needs the Play services app).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
