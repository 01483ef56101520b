package share

import app.location3.LocationAccess
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Callback handler for background location permission requests.
 *
 * - If permission is granted: continues the permission flow in the activity's
 *   lifecycle scope
 * - If permission is denied: notifies with denied
 *
 * @property checker The permission checker managing the permission flow
 * @property onResult Callback to notify of permission outcome
 */
class BackgroundPermissionCallback(
    private val checker: LocationPermissionChecker,
    private val onResult: ((LocationAccess) -> Unit)?
) : (Boolean) -> Unit {

    /**
     * Processes the background permission request result.
     *
     * @param isGranted True if background permission was granted, false otherwise
     */
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            checker.activityRef.get()?.let { activity ->
                activity.lifecycleScope.launch {
                    requestPermission(activity, checker, onResult)
                }
            }
        } else {
            onResult?.invoke(LocationAccess.denied)
        }
    }
}
