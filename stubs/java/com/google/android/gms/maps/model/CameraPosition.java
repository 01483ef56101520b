// Stand-in for the Google Maps SDK's CameraPosition (play-services-maps needs the Play services app and does not run
// here): a plain value class holding where the camera looks and its zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
