/*
 * Builds a new failure listener for the controller; lazy calls it once.
 */
package share

/**
 * 更新错误监听器工厂
 */
class UpdateFailureListenerFactory(private val controller: UpdateController) :
    () -> UpdateFailureListener {
    override fun invoke() = UpdateFailureListener(controller)
}
