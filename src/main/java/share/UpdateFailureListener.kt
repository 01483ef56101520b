/*
 * Handles a failed update check by opening a link for this app's own package, unless the check is
 * throttled or the activity is destroyed.
 */
package share

import com.google.android.gms.tasks.OnFailureListener
import strings.StringDecoder
import app.context.IntentUtils
import app.context.CallerLog as Reporter

class UpdateFailureListener(
    private val controller: UpdateController
) : OnFailureListener {

    /**
     * isThrottled runs before the destroyed check, and when it is not throttled it stamps
     * lastCheckTime. For example, with the last check at 1000, a call at 1100 (gap 100) returns
     * early, while a call at 1400 proceeds and stores 1400.
     */
    override fun onFailure(e: Exception) {
        with(controller) {
            Reporter.log("${StringDecoder.decode("", "")}${activity.isDestroyed}")
            Reporter.log("${StringDecoder.decode("", "")}$updateInProgress")

            // 检查是否触发了频率限制
            if (UpdateController.isThrottled(this)) {
                return
            }

            // 检查Activity是否可用
            if (activity.isDestroyed) {
                return
            }

            // 标记更新流程开始
            updateInProgress = true

            // 回退方案
            val packageName = IntentUtils.getOwnPackageName(activity)

            IntentUtils.openLink(
                activity, packageName, null
            )
            Reporter.log("${StringDecoder.decode("", "")}$e")
        }
    }
}
