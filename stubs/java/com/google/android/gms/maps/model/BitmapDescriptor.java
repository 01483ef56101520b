// Stand-in for the Google Maps SDK's BitmapDescriptor (play-services-maps needs the Play services app and does not
// run here): holds the image a marker is drawn with, a resource id or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
