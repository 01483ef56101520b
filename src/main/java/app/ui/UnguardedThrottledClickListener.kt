/*
 * Uses the same throttle test as ThrottledClickListener, but exceptions from the action propagate
 * out of onClick.
 */
package app.ui

import android.view.View
import kotlin.jvm.internal.Ref

class UnguardedThrottledClickListener(
    val clickTimeRef: Ref.LongRef,
    val intervalMillis: Long,
    val action: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastTime = clickTimeRef.element
        // A non-positive gap (clock moved backwards) also lets the click through
        if (lastTime == 0L || (currentTime - lastTime) <= 0L || (currentTime - lastTime) >= intervalMillis) {
            // With a 500 ms interval, clicks at 1000, 1300 and 1500 ms run, drop, then run,
            // because only accepted clicks update the stored time.
            clickTimeRef.element = currentTime
            action(view)
        }
    }
}
