/*
 * Checks whether device location services are on and, if they are off, shows a dialog whose
 * confirm action opens a settings screen through an activity-result launcher. The caller's
 * callback gets true at once when services are on. Otherwise it gets the rechecked status when the
 * dialog is dismissed. The dialog is kept in a field so that serviceStatusContinuation can close
 * it once a later check finds services enabled. The launcher is registered in the constructor
 * because registerForActivityResult must be called before the activity reaches the started state.
 */
package share

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.analytics.Analytics
import app.base.DismissListener
import app.dialog.LocationServiceDialog
import app.dispatch.ActionDispatcher
import app.map.LocationHelper
import strings.StringDecoder
import kotlinx.coroutines.launch

class LocationServiceChecker(val activity: FragmentActivity) {

    private var dialog: LocationServiceDialog? = null
    private val settingsLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActionDispatcher(this, 13)
    )

    fun check(function: (Boolean) -> Unit) {
        val act = activity ?: return
        act.lifecycleScope.launch {
            if (LocationHelper.checkLocationSettings()) {
                function(true)
            } else {
                // withStarted suspends until the lifecycle is at least STARTED, so the dialog
                // fragment is never shown while the activity is stopped.
                act.lifecycle.withStarted {
                    dialog = LocationServiceDialog(
                        onConfirm = {
                            settingsLauncher.launch(Intent().apply {
                                action = StringDecoder.decode("", "")
                                addCategory(StringDecoder.decode("", ""))
                            })
                        }
                    )
                    // The dismiss listener rechecks the settings itself, so the callback reflects
                    // the state after the user returns, whether or not confirm was pressed.
                    dialog?.showDialog(
                        act.supportFragmentManager,
                        DialogDismissListener(act, function)
                    )
                }
            }
        }
    }

    // Closes the dialog once location services have been switched on.
    suspend fun serviceStatusContinuation(activity: FragmentActivity) {
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
        if (LocationHelper.checkLocationSettings()) {
            activity.lifecycle.withStarted {
                dialog?.dismissSafely()
            }
        }
    }

    private class DialogDismissListener(
        private val activity: FragmentActivity,
        private val callback: (Boolean) -> Unit,
    ) : DismissListener {
        /**
         * Reports a fresh check, not which button was used. If the user cancels while services are
         * already on, the callback still receives true.
         */
        override fun dismiss() {
            activity.lifecycleScope.launch {
                val granted = LocationHelper.checkLocationSettings()
                callback(granted)
            }
        }
    }
}
