// Stand-in for the Meta Audience Network SDK's AdSize (audience-network-sdk loads code at run time and needs the
// network; it does not run here).
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
