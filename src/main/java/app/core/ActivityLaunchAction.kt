package app.core

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityLaunchAction : (Activity, Boolean) -> Unit {
    override operator fun invoke(act: Activity, ifFirst: Boolean) {
        // Runs the launch work on the IO dispatcher
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(block = RetentionCheckJob(act, null, ifFirst) as suspend CoroutineScope.() -> Unit)
    }
}
