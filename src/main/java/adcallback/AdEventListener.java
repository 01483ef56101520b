package adcallback;

/**
 * Waits on a PreloadCache key and is told once when an ad becomes available there.
 */
public interface AdEventListener {
    void onAvailable();
}
