/*
 * Receives a PixelCopy completion and passes its result code, with the stored target and helper,
 * to the static eb_2.a.
 */
package app.dispatch3

import android.view.PixelCopy
import com.inmobi.media.eb_2
import kotlin.jvm.internal.d0_2

class PixelCopyHandler(
    val target: d0_2,
    val helper: eb_2,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        eb_2.a(this.target, this.helper, copyResult)
    }
}
