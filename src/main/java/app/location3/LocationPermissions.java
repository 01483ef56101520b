package app.location3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.fragment.app.p_2;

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
    public final void requestLocationPermissions(p_2 fragment, TaskExecutor permissionDialog, NtpResult locationPermissionObserver) {

        if (fragment == null) {
            locationPermissionObserver.onError(LocationError.activityMissing);
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        ArrayList<String> locationRequiredPermissions = getRequestedPermissions(fragment);

        // Add the background permission on API 29+ when it is declared and only while-in-use access is granted
        if (sdkInt >= 29) {
            if (PermissionChecks.isDeclared(fragment, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                LocationAccess accessLevel = getAccessLevel(fragment);
                boolean needsBackgroundLocation = (accessLevel == LocationAccess.whileInUse);

                if (needsBackgroundLocation) {
                    locationRequiredPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                }
            }
        }

        // Hold the activity, rationale listener and callback until the permission result arrives
        listenerRef = new SoftReference<LocationErrorCallback>(locationPermissionObserver);
        rationaleRef = new SoftReference<RationaleListener>(permissionDialog);
        activityRef = new SoftReference<Activity>(fragment);

        String[] permissionsArray = locationRequiredPermissions.toArray(new String[0]);
        t.a_2.a(fragment, permissionsArray, 109);
    }

    public static LocationAccess getAccessLevel(Context context) {
        // Has at least one of the requested location permissions been granted?
        boolean noPermissionsGranted = true;

        List<String> permissions = getRequestedPermissions(context);
        for (String permission : permissions) {
            if (u.a_2.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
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

        boolean backgroundLocationGranted = u.a_2.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;

        if (backgroundLocationGranted) {
            return LocationAccess.always;
        }

        return LocationAccess.whileInUse;
    }

    @SneakyThrows
    public static ArrayList<String> getRequestedPermissions(Context context) {
        boolean hasFineLocationDefinition = PermissionChecks.isDeclared(context, "android.permission.ACCESS_FINE_LOCATION");
        boolean hasCoarseLocationDefinition = PermissionChecks.isDeclared(context, "android.permission.ACCESS_COARSE_LOCATION");

        if (!(hasFineLocationDefinition || hasCoarseLocationDefinition)) {
            throw new PermissionDefinitionsException();
        }

        ArrayList<String> locationRequiredPermissions = new ArrayList<>();

        if (hasFineLocationDefinition) {
            locationRequiredPermissions.add("android.permission.ACCESS_FINE_LOCATION");
        }

        if (hasCoarseLocationDefinition) {
            locationRequiredPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
        }

        return locationRequiredPermissions;
    }

    public SoftReference<Activity> activityRef;
    @Nullable public SoftReference<LocationErrorCallback> listenerRef;
    @Nullable public SoftReference<RationaleListener> rationaleRef;
}
