package ads;

import listener.Reporter;

import model.AdEvent;

/**
 * Process-wide settings held in plain statics with no synchronization. sdkConfig and biddingConfig
 * stay null until they are set.
 */
public final class GlobalState {
    public static String appId = "";
    public static String appKey = "";
    public static String userId = "";
    public static boolean debug = false;
    public static String channel = "";
    public static String region = "";
    public static Reporter reporter = null;
    public static AdEvent adEvent = null;
    public static long initTime = 0;
    public static AdUnitInfo sdkConfig = null;
    public static BidCache biddingConfig = null;
    public static boolean initialized = false;
}
