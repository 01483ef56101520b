/*
 * Reacts to a completed Play services task by logging the activity's destroyed flag and the
 * owner's update flag, then running AppUpdateShowCoroutine for the owner.
 */
package share

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import app.context.CallerLog
import strings.StringDecoder

class TaskCompleteListener(val owner: UpdateController) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        CallerLog.log(
            StringDecoder.decode("", "") + owner.activity.isDestroyed
        )
        CallerLog.log(
            StringDecoder.decode("", "") + owner.updateInProgress
        )
        // The task's success is not checked; the only guard is that the activity is still alive.
        if (!owner.activity.isDestroyed) {
            owner.activity.lifecycleScope.launch {
                AppUpdateShowCoroutine(owner)
            }
        }
    }
}
