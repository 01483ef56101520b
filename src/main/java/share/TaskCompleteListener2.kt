/*
 * Calls the callback with null when a task completes, whatever its outcome, unless the shared
 * BooleanRef flag is already true by then.
 */
package share

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

class TaskCompleteListener2(
    private val flag: Ref.BooleanRef,
    private val callback: ((Any?) -> Unit)?,
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (!flag.element) {
            callback?.invoke(null)
        }
    }
}
