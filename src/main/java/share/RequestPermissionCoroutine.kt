/*
 * Shows a location permission dialog whose action opens the settings intent through the checker's
 * launcher, then reports a LocationAccess from the permissions held when the dialog closes. When
 * settings returns, the launcher callback runs permissionCheck, which can dismiss the dialog
 * stored as permissionObserver. requestPermissionCoroutine only forwards to requestPermission.
 */
package share

import app.location3.LocationAccess
import app.analytics.Analytics
import androidx.fragment.app.FragmentActivity
import app.base.DismissListener
import app.dialog.LocationPermissionDialog
import app.map.LocationHelper
import strings.StringDecoder

/**
 * Shows the permission dialog whose action launches the settings intent,
 * and reports the access level once the dialog is dismissed.
 */
suspend fun requestPermission(activity: FragmentActivity,checker:LocationPermissionChecker,
                          result: ((LocationAccess) -> Unit)?
) {

    val dialog = LocationPermissionDialog {
        // The settings result is not handled here; the checker's launcher callback receives it and
        // runs permissionCheck.
        checker.launcher.launch(LocationPermissionChecker.buildSettingsIntent(checker,activity))
    }

    // Stored before showing so permissionCheck can reach this dialog once settings returns.
    checker.permissionObserver=dialog
    dialog.showDialog(activity.supportFragmentManager,
        object : DismissListener {
            override fun dismiss() {
                // Background is tested before foreground, so holding both permissions reports
                // always rather than whileInUse.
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
                    result?.invoke(LocationAccess.always)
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
                    result?.invoke(LocationAccess.whileInUse)
                } else {
                    // Reached when neither permission is held at dismissal, for example after
                    // leaving settings without granting.
                    result?.invoke(LocationAccess.denied)
                }
            }
        }
    )

}

/** [requestPermission] under the name the permission check continuation calls it by. */
suspend fun requestPermissionCoroutine(
    activity: FragmentActivity,
    checker: LocationPermissionChecker,
    result: ((LocationAccess) -> Unit)?
) = requestPermission(activity, checker, result)
