/*
 * Stand-in for the media3 listener set that the shrinker merged into app/splash/SplashProgressHandler (its mode 0
 * flushes this set's queued events). media3 keeps that class internal, so only the members the handler reads are
 * here; nothing in the app creates one.
 */
package app.splash

import androidx.media3.common.FlagSet

class ProgressTracker(
    @JvmField val listener: Listener,
    @JvmField val timer: Timer,
) {
    @JvmField
    val entries: MutableList<Entry> = ArrayList()

    class Entry(@JvmField val key: Any) {
        @JvmField var done = false
        @JvmField var pending = false
        @JvmField var builder: FlagSet.Builder = FlagSet.Builder()
    }

    fun interface Listener {
        fun onProgress(key: Any, state: FlagSet)
    }

    interface Timer {
        val isExpired: Boolean
    }
}
