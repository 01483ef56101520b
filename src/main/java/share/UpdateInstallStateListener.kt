/*
 * Finishes a downloaded update when the install state reports DOWNLOADED and the throttle allows
 * it.
 */
package share

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import strings.StringDecoder
import app.context.CallerLog as Reporter

/**
 * 安装状态监听器
 */
class UpdateInstallStateListener(
    private val controller: UpdateController
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        with(controller) {
            Reporter.log("${StringDecoder.decode("", "")}$state")

            when {
                // Any status other than DOWNLOADED is only logged.
                state.installStatus() == InstallStatus.DOWNLOADED -> {
                    // 检查是否触发了频率限制
                    if (UpdateController.isThrottled(this)) return

                    // 取消注册监听器
                    updateManager?.unregisterListener(installListener.value)

                    // 开始完成下载流程
                    Reporter.log(StringDecoder.decode("", ""))
                    // The listener is unregistered before completeUpdate. installStateListener is
                    // the same Lazy, so the instance removed here is the one handed out under that
                    // name.
                    updateManager?.completeUpdate()
                }
            }
        }
    }
}
