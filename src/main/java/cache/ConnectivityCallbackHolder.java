/*
 * Holds the registered network callback; DispatchRunnable registers one only while this is null.
 */
package cache;

public final class ConnectivityCallbackHolder {
    public ConnectivityCallback callback;

}
