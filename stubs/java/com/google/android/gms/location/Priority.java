// Stand-in for Google Play services' fused location's Priority (play-services-location gives no fixes here, it needs
// the Play services app).
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
