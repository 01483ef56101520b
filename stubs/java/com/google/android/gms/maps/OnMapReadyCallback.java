// Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps needs the Play services app and does not
// run here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
