package share

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.syrevel.family.ui.me.UpdateActivity
import x9.TimeSource

class UpdateController(
    activity: UpdateActivity,
) {
    val activity: AppCompatActivity = activity

    /** The activity as the context the update manager is created with. */
    @JvmField
    val context: Context = activity

    @JvmField
    var updateManager: AppUpdateManager? = null
    // 请求码
    @JvmField
    var requestCode = 10000

    // 防止频繁检查
    var lastCheckTime = 0L

    // 记录当前是否正在进行更新检查
    var updateInProgress = false

    @JvmField
    var updateType = 0

    @JvmField
    val successListener = lazy(UpdateSuccessListenerFactory(this))

    @JvmField
    val installListener = lazy(UpdateInstallStateListenerFactory(this))

    val dialogListener = lazy(TaskCompleteListenerFactory(this))

    @JvmField
    val failureListener = lazy(UpdateFailureListenerFactory(this))

    /** The install-state listener and the check's complete listener, under the names the update dialog's binding reads. */
    @JvmField
    val installStateListener = installListener

    @JvmField
    val completeListener = dialogListener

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
