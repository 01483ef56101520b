package app.context

import app.dispatch2.DeferredTask
import kotlinx.coroutines.CoroutineScope
import java.util.Timer
import java.util.TimerTask

/**
 * A repeating timer; each tick runs the task in a coroutine on the IO dispatcher
 * (DeferredTask kind 12 launches TimerSuspendTask), unless paused.
 */
class TimerUtils {
    private var timer: Timer? = null

    /** While set, the ticks skip the task. */
    @JvmField var paused = false

    fun scheduleTask(delay: Long, period: Long, task: () -> Unit) {
        stop()
        val owner = this
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    DeferredTask(12, owner, task).run()
                }
            }, delay, period)
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    class TimerSuspendTask(
        val timer: TimerUtils,
        val callback: (() -> Unit)?,
        continuation: kotlin.coroutines.Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (timer.timer != null && !timer.paused) {
                callback?.invoke()
            }
        }
    }
}
