package ads;

/**
 * Load state of one ad instance (BaseAd.state).
 */
public enum ActivityTracker {
    OM_NONE,
    OM_PENDING,
    OM_SUCCESS,
    OM_FAILED
}
