/*
 * Builds a new install-state listener for the controller; lazy calls it once.
 */
package share

/**
 * 安装状态监听器工厂
 */
class UpdateInstallStateListenerFactory(private val controller: UpdateController) :
    () -> UpdateInstallStateListener {
    override fun invoke() = UpdateInstallStateListener(controller)
}
