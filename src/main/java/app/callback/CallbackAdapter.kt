package app.callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.map.LocationHelper
import com.google.android.gms.maps.GoogleMap
import com.syrevel.family.ui.area.SetAreaActivity
import kotlinx.coroutines.launch
import notify.permission.NotificationSettingsLauncher

// Callbacks in one class; kind selects the case.
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : GoogleMap.OnCameraIdleListener, ActivityResultCallback<ActivityResult> {

    // 13: back from the notification settings: the launcher's callback learns whether notifications are on now
    override fun onActivityResult(result: ActivityResult) {
        val activity = first as FragmentActivity
        val launcher = second as NotificationSettingsLauncher
        launcher.callback?.invoke(NotificationManagerCompat.from(activity).areNotificationsEnabled())
    }

    // 14: the area being set follows the map centre, and its address is looked up
    override fun onCameraIdle() {
        val activity = first as SetAreaActivity
        val target = (second as GoogleMap).cameraPosition.target
        activity.center = target
        activity.updateCircle(true)
        activity.lifecycleScope.launch {
            activity.viewModel.emailData.value =
                LocationHelper.getGeoAddressResult(target.latitude, target.longitude)
        }
    }
}
