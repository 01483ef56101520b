/*
 * Wraps a location callback so that, for a single-use request, only the first fix is delivered and
 * the provider is then stopped and unregistered from the manager. When singleUse is false, every
 * location is forwarded and nothing is removed.
 */
package app.location2;

import android.location.Location;

import providers.LocationCallback;
import providers.LocationProvider;
import providers.ProviderRegistry;

public final class SingleUseLocationCallback implements LocationCallback {
    public final LocationRequestManager manager;
    public final Boolean singleUse;
    /**
     * Shared with the error callback built for the same request in LocationRequestManager.
     */
    public final boolean[] completed;
    public final LocationProvider provider;
    public final String requestKey;
    public final LocationCallback delegate;

    public SingleUseLocationCallback(LocationRequestManager manager, Boolean singleUse, boolean[] completed, LocationProvider provider, String requestKey, LocationCallback delegate) {
        this.manager = manager;
        this.singleUse = singleUse;
        this.completed = completed;
        this.provider = provider;
        this.requestKey = requestKey;
        this.delegate = delegate;
    }

    @Override
    public final void onLocationChanged(Location location) {
        LocationRequestManager manager = this.manager;
        manager.getClass();
        if (singleUse) {
            boolean[] completedArray = this.completed;
            // A fix arriving after the flag is already set is dropped without reaching the
            // delegate.
            if (completedArray[0]) {
                return;
            }
            // Set before stopping updates, so any fix delivered afterwards returns early.
            completedArray[0] = true;
            ProviderRegistry providerRegistry = manager.providerRegistry;
            LocationProvider locationProvider = this.provider;
            providerRegistry.providers.remove(locationProvider);
            locationProvider.stopPositionUpdates();
            manager.activeProviders.remove(requestKey);
        }
        delegate.onLocationChanged(location);
    }
}
