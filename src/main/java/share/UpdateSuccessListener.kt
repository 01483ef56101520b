/*
 * Acts on the result of an update check. When an update is available, it launches startUpdateFlow
 * on the main thread within the activity's lifecycle scope. When a developer-triggered update is
 * in progress, it calls completeUpdate. Other outcomes are only logged. A destroyed activity stops
 * all of this.
 */
package share

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import strings.StringDecoder
import app.context.CallerLog as Reporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateSuccessListener(
    private val controller: UpdateController
) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(result: AppUpdateInfo) {
        with(controller) {
            Reporter.log("${StringDecoder.decode("", "")}${activity.isDestroyed}")

            // 检查Activity是否可用
            if (activity.isDestroyed) return

            // 标记更新流程开始
            updateInProgress = true

            Reporter.log("${StringDecoder.decode("", "")}${result.updateAvailability()}")

            when {
                result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    // lifecycleScope cancels this coroutine if the activity is destroyed before it
                    // runs.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        startUpdateFlow(controller, result)
                    }
                }

                result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    Reporter.log(StringDecoder.decode("", ""))
                    updateManager?.completeUpdate()
                }

                result.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    Reporter.log(StringDecoder.decode("", ""))
                }

                else -> {
                    // Any other availability value, such as unknown, is only logged and nothing
                    // starts.
                    Reporter.log(StringDecoder.decode("", ""))
                }
            }
        }
    }
}
