/*
 * Looks up the app's own package info with its requested permissions and reports whether a given
 * permission name matches one entry exactly.
 */
package app.location3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class PermissionChecks {
    private PermissionChecks() {
    }

    // Is the permission listed among the manifest's <uses-permission> entries?
    static boolean isDeclared(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app that requests no permissions gets a null array, which counts as not declared.
            if (info.requestedPermissions == null) {
                return false;
            }
            for (String requested : info.requestedPermissions) {
                if (requested.equals(permission)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the trace is printed and the method falls through to
            // false.
            e.printStackTrace();
        }
        return false;
    }
}
