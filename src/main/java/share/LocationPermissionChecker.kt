package share

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.dialog.LocationPermissionDialog
import kotlinx.coroutines.launch
import app.map.LocationHelper
import strings.StringDecoder
import java.lang.ref.SoftReference

/**
 * Shows location permission dialogs for an activity and opens the
 * settings intent through an activity result launcher.
 *
 * @param activity The FragmentActivity that will host the permission dialogs
 */
class LocationPermissionChecker(activity: FragmentActivity) {

    val activityRef = SoftReference(activity)

    /** Track if we requested background permission */
    var isBackgroundRequest = false

    /** Launcher for handling activity results from system settings */
    val launcher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            activityRef.get()?.let { current ->
                current.lifecycleScope.launch {
                    permissionCheck(current)
                }
            }
        }

    /** Checker created for the hosting activity */
    val permissionHelper = LocationServiceChecker(activity)

    /**
     * Reference to the current permission dialog being shown.
     * Used to manage dialog lifecycle.
     */
    var permissionObserver: LocationPermissionDialog? = null

    /**
     * Once the activity is at least started, dismisses the current permission dialog
     * when the permission matching the request state is held.
     *
     * @param activity The FragmentActivity whose lifecycle is awaited.
     */
    suspend fun permissionCheck(activity: FragmentActivity) {
        activity.lifecycle.withStarted {
            if(isBackgroundRequest && LocationHelper.instance.hasForegroundLocationPermission()) {
                permissionObserver?.dismissSafely()
            } else if(!isBackgroundRequest && LocationHelper.instance.hasBackgroundLocationPermission()) {
                permissionObserver?.dismissSafely()
            }
        }
    }


    companion object {
        /**
         * Builds an intent with the decoded action and category whose data is
         * the decoded prefix followed by the activity's package name.
         */
        fun buildSettingsIntent(instance : LocationPermissionChecker, activity : FragmentActivity): Intent {
            return Intent().apply {
                action = StringDecoder.decode("", "")
                addCategory(StringDecoder.decode("", ""))
                data = Uri.parse("${StringDecoder.decode("", "")}${activity.packageName}")
            }
        }


    }
}

/** The settings intent for [activity], as the permission continuations ask the checker for it. */
fun LocationPermissionChecker.buildSettingsIntent(activity: FragmentActivity): Intent =
    LocationPermissionChecker.buildSettingsIntent(this, activity)
