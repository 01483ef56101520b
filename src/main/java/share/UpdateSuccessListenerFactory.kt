/*
 * Builds a new success listener for the controller; lazy calls it once.
 */
package share

/**
 * 更新成功监听器工厂
 */
class UpdateSuccessListenerFactory(private val controller: UpdateController) :
    () -> UpdateSuccessListener {
    override fun invoke() = UpdateSuccessListener(controller)
}
