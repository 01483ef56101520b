/*
 * Process-wide static fields shared across the ad code: app credentials, user, channel and region,
 * a debug flag, the reporter, the last click and its time, ad unit info, the bid cache, and
 * initialized and background flags.
 */
package ads;

import listener.Reporter;

import model.AdEvent;

public final class GlobalState {
    public static String appId = "";
    public static String appKey = "";
    public static String userId = "";
    public static boolean isDebug = false;
    public static String channel = "";
    public static String region = "";
    public static Reporter reporter = null;
    public static AdEvent lastClickInfo = null;
    public static long lastClickTime = 0;
    public static AdUnitInfo adUnitInfo = null;
    public static BidCache bidCache = null;
    public static boolean initialized = false;
    public static boolean isInBackground = false;
}
