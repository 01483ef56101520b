/*
 * Each call returns a new TaskCompleteListener bound to the same owner.
 */
package share

class TaskCompleteListenerFactory(val owner: UpdateController) :
    () -> TaskCompleteListener {
    override fun invoke(): TaskCompleteListener {
        return TaskCompleteListener(owner)
    }
}
