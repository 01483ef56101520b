package share

import androidx.fragment.app.FragmentActivity
import app.map.LocationHelper
import app.prefs.AppSettings

// Requests the location permission, falling back to the settings screen when it can't be granted here.
suspend fun permissionRequestContinuation(checker: LocationPermissionChecker, activity: FragmentActivity) {
    if (LocationHelper.hasForegroundLocationPermission() || AppSettings.sessionCount >= 2) {
        checker.launcher.launch(checker.buildSettingsIntent(activity))
        return
    }
    LocationHelper.requestLocationPermission(activity)
    if (LocationHelper.hasBackgroundLocationPermission()) {
        checker.permissionObserver?.dismissSafely()
    } else {
        checker.launcher.launch(checker.buildSettingsIntent(activity))
    }
}
