// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): the callback type its AndroidPlatform takes,
// under the name the app's merged cache/DispatchRunnable gives it; only the type is used.
package callback;

public interface PlatformCallback {
}
