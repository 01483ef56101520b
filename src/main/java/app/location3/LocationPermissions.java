/*
 * Determines and requests the location permissions that the app declares in its manifest.
 * permissionsFromManifest lists fine and/or coarse location, and getAccessLevel maps the grant
 * state to denied, whileInUse or always. requestLocationPermissions combines the two, adds
 * background location when it is needed, and calls ActivityCompat.requestPermissions with request
 * code 109. Before the request it stores the observer, dialog and activity in three SoftReference
 * fields, which the garbage collector may clear under memory pressure.
 */
package app.location3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.errors.LocationError;
import app.errors.LocationErrorCallback;
import app.errors.PermissionDefinitionsException;
import app.map.NtpResult;
import app.map.TaskExecutor;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public final class LocationPermissions {
    public final void requestLocationPermissions(FragmentActivity fragment, TaskExecutor permissionDialog, NtpResult locationPermissionObserver) {

        // With a null activity, the error goes to the observer and nothing is stored or requested.
        if (fragment == null) {
            locationPermissionObserver.onError(LocationError.activityMissing);
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // Throws PermissionDefinitionsException if neither fine nor coarse location is declared,
        // so the request stops before any field is assigned.
        ArrayList<String> locationRequiredPermissions = permissionsFromManifest(fragment);

        // Add the background permission on API 29+ when it is declared and only while-in-use access is granted
        if (sdkInt >= 29) {
            if (PermissionChecks.isDeclared(fragment, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                LocationAccess accessLevel = getAccessLevel(fragment);
                // Background access is added only at whileInUse. For example, with fine and coarse
                // declared, fine granted and background not granted, the array becomes fine,
                // coarse, background. At always or denied, only the foreground permissions are
                // requested.
                boolean needsBackgroundLocation = (accessLevel == LocationAccess.whileInUse);

                if (needsBackgroundLocation) {
                    locationRequiredPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                }
            }
        }

        // Hold the activity, rationale listener and callback until the permission result arrives
        errorCallbackRef = new SoftReference<LocationErrorCallback>(locationPermissionObserver);
        resultCallbackRef = new SoftReference<RationaleListener>(permissionDialog);
        activityRef = new SoftReference<Activity>(fragment);

        String[] permissionsArray = locationRequiredPermissions.toArray(new String[0]);
        // The Android permission result callback reports request code 109 back, which tells this
        // request apart from others.
        ActivityCompat.requestPermissions(fragment, permissionsArray, 109);
    }

    /**
     * Returns denied when no declared foreground permission is granted. It returns always below
     * API 29 or when background access is granted, and whileInUse otherwise, including when
     * background location is not declared.
     */
    public LocationAccess getAccessLevel(Context context) {
        // Has at least one of the requested location permissions been granted?
        boolean noPermissionsGranted = true;

        List<String> permissions = permissionsFromManifest(context);
        for (String permission : permissions) {
            // One grant is enough: with coarse granted and fine denied, the loop stops and the
            // permission does not count as denied.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                noPermissionsGranted = false;
                break;
            }
        }

        if (noPermissionsGranted) {
            return LocationAccess.denied;
        }

        // Before API 29 a foreground grant counts as always

        if (Build.VERSION.SDK_INT < 29)
            return LocationAccess.always;

        if (!PermissionChecks.isDeclared(context, "android.permission.ACCESS_BACKGROUND_LOCATION"))
            return LocationAccess.whileInUse;

        // Is background location granted?

        boolean backgroundLocationGranted = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;

        if (backgroundLocationGranted) {
            return LocationAccess.always;
        }

        return LocationAccess.whileInUse;
    }

    @SneakyThrows
    public static ArrayList<String> permissionsFromManifest(Context context) {
        boolean hasFineLocationDefinition = PermissionChecks.isDeclared(context, "android.permission.ACCESS_FINE_LOCATION");
        boolean hasCoarseLocationDefinition = PermissionChecks.isDeclared(context, "android.permission.ACCESS_COARSE_LOCATION");

        if (!(hasFineLocationDefinition || hasCoarseLocationDefinition)) {
            throw new PermissionDefinitionsException();
        }

        // Fine is added before coarse, so when both are declared the list is [fine, coarse].
        ArrayList<String> locationRequiredPermissions = new ArrayList<>();

        if (hasFineLocationDefinition) {
            locationRequiredPermissions.add("android.permission.ACCESS_FINE_LOCATION");
        }

        if (hasCoarseLocationDefinition) {
            locationRequiredPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
        }

        return locationRequiredPermissions;
    }

    /**
     * Each request replaces all three references, and get() on any of them returns null once the
     * collector has cleared it.
     */
    public SoftReference<Activity> activityRef;
    @Nullable public SoftReference<LocationErrorCallback> errorCallbackRef;
    @Nullable public SoftReference<RationaleListener> resultCallbackRef;
}
