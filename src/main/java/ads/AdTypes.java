/*
 * Holds one preload cache per ad format, created when the class loads, so every caller for a
 * format shares the same cache object.
 */
package ads;

public final class AdTypes {
    public static final PreloadCache interstitial = new PreloadCache();
    public static final PreloadCache rewarded = new PreloadCache();
    public static final PreloadCache banner = new PreloadCache();
    public static final PreloadCache nativeAd = new PreloadCache();
    public static final PreloadCache splash = new PreloadCache();
    public static final PreloadCache bannerNative = new PreloadCache();
}
