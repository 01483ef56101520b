/*
 * Starts a location request in four steps: check permission, pick a provider, wrap the caller's
 * callbacks in single-use wrappers, then start updates. The provider is recorded under requestKey
 * in activeProviders and added to the registry's list before updates begin. That order lets
 * SingleUseLocationCallback remove it from both after the first fix. Both wrapper callbacks share
 * one completed flag array.
 */
package app.location2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;

import app.options.ProviderOptions;

import java.util.HashMap;

import app.errors.LocationErrorCallback;
import app.errors.LocationError;
import app.errors.PermissionDefinitionsException;
import providers.LocationCallback;
import providers.LocationManagerProvider;
import providers.PlayServicesLocationProvider;
import providers.ProviderRegistry;
import providers.LocationProvider;
import app.location3.LocationAccess;
import app.location3.LocationPermissions;

public final class LocationRequestManager {
    public final LocationPermissions permissions;
    public final ProviderRegistry providerRegistry;
    /**
     * Maps request keys to the provider started for them; a repeated key replaces the earlier
     * entry.
     */
    public final HashMap activeProviders;

    public LocationRequestManager() {
        this.permissions = new LocationPermissions();
        this.providerRegistry = new ProviderRegistry();
        this.activeProviders = new HashMap();
    }

    public final void requestLocation(Context context, boolean forBackground, ProviderOptions providerOptions, String requestKey, Boolean singleUse, @NonNull LocationCallback delegate, @NonNull LocationErrorCallback errorCallback) {
        boolean usePlayServices;
        try {
            LocationPermissions permissions = this.permissions;
            Context appContext = context.getApplicationContext();
            permissions.getClass();
            LocationAccess access = permissions.getAccessLevel(appContext);
            // usePlayServices ends up true exactly when access is whileInUse or always, and no
            // other level lets the request continue.
            if (access != LocationAccess.whileInUse && access != LocationAccess.always) {
                usePlayServices = false;
            } else {
                usePlayServices = true;
            }
            if (!usePlayServices) {
                errorCallback.onError(LocationError.permissionDenied);
                return;
            }
        } catch (PermissionDefinitionsException ex) {
            errorCallback.onError(LocationError.permissionDefinitionsNotFound);
            return;
        }
        // One-element array, so both wrapper callbacks can read and set the same flag.
        boolean[] completed = {false};
        LocationProvider provider;
        Context appContext = context.getApplicationContext();
        ProviderRegistry registry = this.providerRegistry;
        registry.getClass();
        // Background requests always use LocationManagerProvider, whatever the Play Services
        // availability.
        if (forBackground) {
            provider = new LocationManagerProvider(appContext, providerOptions);
        } else {
            boolean playServicesEnabled;
            try {
                // 0 is ConnectionResult.SUCCESS; the NoClassDefFoundError branch covers Play
                // Services classes that cannot be loaded at runtime, falling back to
                // LocationManagerProvider.
                playServicesEnabled = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == 0;
            } catch (NoClassDefFoundError e) {
                playServicesEnabled = false;
            }
            if (playServicesEnabled) {
                provider = new PlayServicesLocationProvider(appContext, providerOptions);
            } else {
                provider = new LocationManagerProvider(appContext, providerOptions);
            }
        }
        this.activeProviders.put(requestKey, provider);

        Activity activity;
        // The provider gets an Activity only if the context is one that is neither finishing nor
        // destroyed; otherwise it gets null.
        if (!(context instanceof Activity) || (activity = (Activity) context).isFinishing() || activity.isDestroyed()) {
            activity = null;
        }

        SingleUseLocationCallback successCallback = new SingleUseLocationCallback(this, singleUse, completed, provider, requestKey, delegate);
        SingleUseErrorCallback timeoutCallback = new SingleUseErrorCallback(this, singleUse, completed, provider, requestKey, errorCallback);
        registry.providers.add(provider);
        provider.startPositionUpdates(activity, successCallback, timeoutCallback);
    }
}
