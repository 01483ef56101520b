/*
 * Runs the activity's onIdle once the main thread's message queue goes idle, skipping finished or
 * destroyed activities.
 */
package app.base

import android.os.MessageQueue

/**
 * 任务能够在主线程空闲时期执行
 */
class ActivityIdleHandler(val activity: BaseActivity<*>) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        try {
            if (!activity.isDestroyed && !activity.isFinishing) {
                activity.onIdle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning false removes this handler after its single run.
        return false
    }
}
