package share

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.syrevel.family.ui.me.UpdateActivity
import x9.TimeSource

class UpdateController(
    activity: UpdateActivity,
) {
    val activity: AppCompatActivity = activity

    var updateManager: AppUpdateManager? = null
    // 请求码
    var requestCode = 10000

    // 防止频繁检查
    var lastCheckTime = 0L

    // 记录当前是否正在进行更新检查
    var updateInProgress = false

    var updateType = 0

    val successListener = lazy(UpdateSuccessListenerFactory(this))

    val installListener = lazy(UpdateInstallStateListenerFactory(this))

    val dialogListener = lazy(DialogListenerFactory(this))

    val failureListener = lazy(UpdateFailureListenerFactory(this))

    companion object {
        @JvmStatic
        fun isThrottled(l: UpdateController): Boolean {
            val now = TimeSource.now()
            val in5Minutes = now - l.lastCheckTime

            return if (in5Minutes in 1L until 300L) {
                true
            } else {
                l.lastCheckTime = now
                false
            }
        }
    }
}
