package share

import app.location3.LocationAccess
import app.analytics.Analytics
import androidx.lifecycle.lifecycleScope
import app.base.DismissListener
import app.dialog.LocationPermissionDialog
import kotlinx.coroutines.launch
import app.map.LocationHelper
import strings.StringDecoder

/**
 * Callback handler for foreground location permission requests.
 *
 * - If permission is granted and background location is already allowed:
 *   notifies with always
 * - If permission is granted otherwise: shows the permission dialog and reports
 *   the access level once it is dismissed
 * - If permission is denied: notifies with denied
 *
 * @property checker The permission checker managing the permission flow
 * @property onResult Callback to notify of permission outcome
 */
class ForegroundPermissionCallback(
    private val checker: LocationPermissionChecker,
    private val onResult: ((LocationAccess) -> Unit)?
) : (Boolean) -> Unit {

    /**
     * Processes the permission request result.
     *
     * @param isGranted True if permission was granted, false otherwise
     */
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            checker.activityRef.get()?.let { activity ->
                activity.lifecycleScope.launch {
                    if (LocationHelper.instance.hasBackgroundLocationPermission()) {
                        onResult?.invoke(LocationAccess.always)
                    } else {
                        val dialog = LocationPermissionDialog {
                            checker.activityRef.get()?.let { current ->
                                current.lifecycleScope.launch {
                                    checker.launcher.launch(
                                        LocationPermissionChecker.buildSettingsIntent(checker, current)
                                    )
                                }
                            }
                        }

                        checker.permissionObserver = dialog
                        dialog.showDialog(
                            activity.supportFragmentManager,
                            object : DismissListener {
                                override fun dismiss() {
                                    if (LocationHelper.instance
                                            .hasBackgroundLocationPermission()
                                    ) {
                                        Analytics.logCustomEvent(
                                            StringDecoder.decode("", ""),
                                            Pair(
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", "")
                                            )
                                        )
                                        onResult?.invoke(LocationAccess.always)
                                    } else if (LocationHelper.instance
                                            .hasForegroundLocationPermission()
                                    ) {
                                        Analytics.logCustomEvent(
                                            StringDecoder.decode("", ""),
                                            Pair(
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", "")
                                            )
                                        )
                                        onResult?.invoke(LocationAccess.whileInUse)
                                    } else {
                                        onResult?.invoke(LocationAccess.denied)
                                    }
                                }
                            })
                    }
                }
            }
        } else {
            onResult?.invoke(LocationAccess.denied)
        }
    }
}
