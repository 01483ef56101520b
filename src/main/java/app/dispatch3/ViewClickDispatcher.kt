/*
 * Routes a view click to one action picked by kind. The payload is cast to that branch's type, and
 * the clicked view is forwarded where the action takes it.
 */
package app.dispatch3

import android.view.View
import app.location.WeatherAdapter
import com.inmobi.media.g8_2
import com.inmobi.media.q2_2
import com.vungle.ads.NativeAd

/**
 * Click listener that runs one of several actions on [payload], chosen by [kind].
 */
class ViewClickDispatcher(
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind other than 0, 1 or 2 is treated as a NativeAd click.
        when (kind) {
            0 -> g8_2.a(payload as g8_2, view)
            1 -> q2_2.a(payload as q2_2, view)
            2 -> {
                val adapter = payload as WeatherAdapter
                // Unit 1 is stored before the refresh, so row 0 rebinds with it. The popup is
                // dismissed only if it exists.
                adapter.tempUnit = 1
                adapter.notifyItemChanged(0)
                adapter.tempPopup?.dismiss()
            }
            else -> NativeAd.e(payload as NativeAd, view)
        }
    }
}
