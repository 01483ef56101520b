/*
 * Registers a runtime-permission request launcher at construction and keeps a callback slot.
 * Results go to an EventDispatcher built with this instance.
 */
package notify.permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.dispatch.EventDispatcher

class PermissionLauncher(val activity: FragmentActivity) {
    var callback: ((Boolean) -> Unit)? = null

    val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        EventDispatcher(11, activity, this)
    )

}
