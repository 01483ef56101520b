/*
 * Bundles several unrelated posted tasks into one Runnable. The constructor stores an untyped
 * target and an integer kind, and run() casts the target to the type that kind expects before
 * calling into it. If a kind is paired with a target of another type, the cast throws
 * ClassCastException when the task runs, so callers must match them. Any kind outside 0 through 7
 * falls to the last branch.
 */
package app.dispatch4

import session.SessionListener as AnalyticsCallback
import app.base.BaseActivity
import com.kwai.network.animation.gl
import com.syrevel.family.ui.friends.FriendsMapActivity
import com.vungle.ads.InitializationListener
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.vungle.ads.internal.util.ActivityManager

// Runs one of several posted tasks on [target], chosen by [kind].
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> gl.c(target as gl)
            1 -> {
                val receiver = target as FriendsMapActivity
                // Re-selects the friend whose id is remembered by the activity
                if (receiver.friendId != null) {
                    // Matches on userId rather than on a stored position, so the right friend is
                    // found even if the adapter's data was reordered; no match leaves the
                    // selection unchanged.
                    val match = receiver.listAdapter.data.firstOrNull { it.userId == receiver.friendId }
                    if (match != null) {
                        // Looks up the match's current position, so if the friend moved from index
                        // 0 to 3, selectFriend receives 3.
                        val newIdx = receiver.listAdapter.data.indexOf(match)
                        receiver.selectFriend(newIdx, match)
                    }
                }
            }
            2 -> {
                val receiver = target as BaseActivity<*>
                try {
                    // The task may run after the screen has gone away, so the post-init step is
                    // skipped once the activity is finishing or destroyed.
                    if (!receiver.isDestroyed && !receiver.isFinishing) {
                        receiver.onPostInit()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val receiver = target as AnalyticsCallback
                try {
                    receiver.execute()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            4 -> `NativeAd$adPlayCallback$1`.d(target as NativeAd)
            5 -> VungleInitializer.a(target as InitializationListener)
            6 -> OMInjector.a(target as OMInjector)
            7 -> MRAIDPresenter.a(target as MRAIDPresenter)
            else -> ActivityManager.b(target as ActivityManager)
        }
    }
}
