/*
 * Dispatches Handler messages by mode, casting the target to a progress tracker or to the splash
 * activity accordingly.
 */
package app.splash

import android.os.Handler
import android.os.Message
import androidx.media3.common.FlagSet
import app.binding.ProgressStatusBinding
import com.syrevel.family.ui.SplashActivity

// Mode 0 flushes pending tracker events; any other mode updates the splash progress bar.
class SplashProgressHandler(
    @JvmField val target: Any,
    @JvmField val mode: Int,
) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (mode) {
            0 -> {
                val tracker = target as ProgressTracker
                for (entry in tracker.entries) {
                    if (!entry.done && entry.pending) {
                        // Each pending entry's flags are built, its builder is replaced and its
                        // flag cleared before the listener is notified, so the same state is not
                        // delivered twice.
                        val state = entry.builder.build()
                        entry.builder = FlagSet.Builder()
                        entry.pending = false
                        tracker.listener.onProgress(entry.key, state)
                    }
                    // Stops once the tracker's timer expires; entries not yet reached stay pending
                    // for a later message.
                    if (tracker.timer.isExpired) break
                }
                return true
            }
            else -> {
                val activity = target as SplashActivity
                // Progress comes from arg1; a finishing or destroyed activity is skipped so its
                // views are not touched.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val binding = activity.binding as ProgressStatusBinding
                    binding.progressBar.progress = message.arg1
                }
                // Returning false lets the Handler's own handleMessage run as well, unlike mode 0.
                return false
            }
        }
    }
}
