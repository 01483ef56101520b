/*
 * Wraps a location request's error callback so that a single-use request also tears itself down.
 * The manager, provider and request key name what to remove. The completed flag sits in a
 * one-element array, so it can be shared by reference and set from outside this object.
 */
package app.location2;

import app.errors.LocationError;
import app.errors.LocationErrorCallback;
import providers.LocationProvider;

// Passes an error on; a single-use request then ends like it does after its first position.
public final class SingleUseErrorCallback implements LocationErrorCallback {
    public final LocationRequestManager manager;
    public final Boolean singleUse;
    public final boolean[] completed;
    public final LocationProvider provider;
    public final String requestKey;
    public final LocationErrorCallback delegate;

    public SingleUseErrorCallback(LocationRequestManager manager, Boolean singleUse, boolean[] completed, LocationProvider provider, String requestKey, LocationErrorCallback delegate) {
        this.manager = manager;
        this.singleUse = singleUse;
        this.completed = completed;
        this.provider = provider;
        this.requestKey = requestKey;
        this.delegate = delegate;
    }

    @Override
    public final void onError(LocationError error) {
        if (singleUse) {
            // A later error on a request that has already completed is dropped, and the delegate
            // is not called.
            if (completed[0]) {
                return;
            }
            completed[0] = true;
            // Teardown unregisters the provider, stops its position updates and drops the key from
            // the active requests, in that order.
            manager.providerRegistry.providers.remove(provider);
            provider.stopPositionUpdates();
            manager.activeProviders.remove(requestKey);
        }
        delegate.onError(error);
    }
}
