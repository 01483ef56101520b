/*
 * Resolves the current location access level. A background permission yields always, and a
 * foreground permission yields whileInUse. If neither is granted, it requests the permission. From
 * the second session on, the request runs in a coroutine on the checker's own activity. Before
 * that, it asks through the given activity and then reports the level found, or denied.
 */
package share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.location3.LocationAccess
import app.map.LocationHelper
import app.prefs.AppSettings
import kotlinx.coroutines.launch

// Reports the current location access level, asking for the permission first if none is granted.
suspend fun permissionCheckContinuation(
    checker: LocationPermissionChecker,
    activity: FragmentActivity,
    onResult: ((LocationAccess) -> Unit)?,
) {
    if (LocationHelper.hasBackgroundLocationPermission()) {
        onResult?.invoke(LocationAccess.always)
        return
    }
    if (LocationHelper.hasForegroundLocationPermission()) {
        onResult?.invoke(LocationAccess.whileInUse)
        return
    }
    // For example, a sessionCount of 2 takes the coroutine path and a sessionCount of 1 takes the
    // direct request.
    if (AppSettings.sessionCount >= 2) {
        // If the checker's activity reference yields null, onResult is never called.
        val act = checker.activityRef?.get() ?: return
        act.lifecycleScope.launch {
            requestPermissionCoroutine(act, checker, onResult)
        }
    } else {
        LocationHelper.requestLocationPermission(activity)
        if (LocationHelper.hasBackgroundLocationPermission()) {
            onResult?.invoke(LocationAccess.always)
        } else if (LocationHelper.hasForegroundLocationPermission()) {
            onResult?.invoke(LocationAccess.whileInUse)
        } else {
            onResult?.invoke(LocationAccess.denied)
        }
    }
}
