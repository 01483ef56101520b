package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * The location permission to ask for so that the location can be shared: fine location
     * first, then (Android 10+) location in the background.
     */
    fun locationPermission(context: Context): String {
        if (Build.VERSION.SDK_INT >= 29 && granted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }
        return Manifest.permission.ACCESS_FINE_LOCATION
    }

    /** Whether the location may be shared: fine location, and on Android 10+ also in the background. */
    fun isGranted(context: Context): Boolean {
        if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION)) return false
        return Build.VERSION.SDK_INT < 29 || granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    private fun granted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
