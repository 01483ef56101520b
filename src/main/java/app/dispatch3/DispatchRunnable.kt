/*
 * Wraps one deferred action as a Runnable. The kind value picks the action, and payload is cast to
 * the type that branch expects. A payload of the wrong type throws ClassCastException only when
 * run() executes, not at construction.
 */
package app.dispatch3

import app.analytics2.AnalyticsManager
import app.analytics2.LaunchEvent
import com.inmobi.media.v4
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.kwai.network.animation.so
import com.kwai.network.animation.tl
import com.syrevel.family.widget.CommonTipView
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import time.Clock

/**
 * Runs one of several deferred actions on [payload], chosen by [kind].
 */
class DispatchRunnable(
    val payload: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Kind 2 has no case, so kind 2 and every value outside 0 to 6 fall through to the else
        // branch and its BannerAd cast.
        when (kind) {
            0 -> v4.a(payload as v4)
            1 -> InMobiUnifiedIdService.b(payload as InMobiUnifiedIdInterface)
            3 -> so.a(payload as so)
            4 -> tl.a(payload as tl)
            5 -> {
                val view = payload as CommonTipView
                // Hide the tip once it has been shown for at least three seconds
                if (Clock.now() - view.lastShownTime >= 3000L && view.popupWindow.isShowing) {
                    view.popupWindow.dismiss()
                }
            }
            6 -> {
                val tracker = payload as AnalyticsManager
                // Nothing is tracked while the static disabled flag is true.
                if (!AnalyticsManager.disabled) {
                    tracker.trackEvent(if (AnalyticsManager.disabled) null else LaunchEvent())
                }
            }
            else -> `BannerAd$adPlayCallback$1`.f(payload as BannerAd)
        }
    }
}
