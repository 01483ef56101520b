// Stand-in for the Google Maps SDK's Polyline (play-services-maps needs the Play services app and does not run here):
// keeps the points, width and colour it is given. Nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;

    /** Made by the map from the options it is given. */
    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
    }
}
