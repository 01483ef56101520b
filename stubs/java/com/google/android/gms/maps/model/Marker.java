// Stand-in for the Google Maps SDK's Marker (play-services-maps needs the Play services app and does not run here):
// keeps what it is given and shows its info window through the map's InfoWindowAdapter. Nothing is drawn.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;
import java.util.function.Supplier;

public final class Marker {
    private final List<Marker> onMap;
    private final Supplier<GoogleMap.InfoWindowAdapter> infoWindowAdapter;
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private float rotation;
    private boolean visible = true;
    private boolean infoWindowShown;
    private Object tag;

    /** Made by the map: onMap is the map's list of markers, infoWindowAdapter gives the map's current adapter. */
    public Marker(MarkerOptions options, List<Marker> onMap, Supplier<GoogleMap.InfoWindowAdapter> infoWindowAdapter) {
        this.onMap = onMap;
        this.infoWindowAdapter = infoWindowAdapter;
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        this.position = latLng;
    }

    public void setIcon(BitmapDescriptor descriptor) {
        this.icon = descriptor;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** One info window at a time: the others close; its view comes from the map's adapter, as on a device. */
    public void showInfoWindow() {
        if (!onMap.contains(this)) return;
        for (Marker other : onMap) other.infoWindowShown = false;
        infoWindowShown = true;
        GoogleMap.InfoWindowAdapter adapter = infoWindowAdapter.get();
        if (adapter != null && adapter.getInfoWindow(this) == null) adapter.getInfoContents(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        onMap.remove(this);
    }
}
