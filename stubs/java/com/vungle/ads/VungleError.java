// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): its VungleError; only the type is used
// (by the app's merged cache/DispatchRunnable).
package com.vungle.ads;

public class VungleError {
}
