// Stand-in for the Vungle (Liftoff) ads SDK (not served by any registry): its InitializationListener; only the type
// is used.
package com.vungle.ads;

public interface InitializationListener {
}
