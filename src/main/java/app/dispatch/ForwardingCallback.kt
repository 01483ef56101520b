/*
 * Adapts one owner object to several single-method callbacks from media3, Firebase, Vungle, the
 * list adapter library and activity results. Each override casts owner to the type that callback
 * expects and delegates to it. An instance therefore serves only the callback that matches its
 * owner, and any other call fails with ClassCastException. No state is kept besides owner.
 */
package app.dispatch

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.kwai.network.animation.k6
import com.kwai.network.animation.ks
import com.kwai.network.animation.os
import com.syrevel.family.ui.friends.FriendsMapActivity
import com.syrevel.family.ui.friends.LocationShareActivity
import com.vungle.ads.VungleBannerView
import com.vungle.ads.internal.ImpressionTracker
import androidx.media3.common.util.ListenerSet as ListenerRegistry
import app.model.MemberLocation
import share.BatteryOptimizationUtils.isIgnoringBatteryOptimizations2
import strings.StringDecoder
import app.analytics.Analytics

class ForwardingCallback(val owner: Any?) : ListenerRegistry.Event<Any>,
    ListenerRegistry.IterationFinishedEvent<Any>, AnalyticsEventLogger,
    SuccessContinuation<Void?, Any?>, k6,
    OnItemClickListener, ActivityResultCallback<ActivityResult>,
    ImpressionTracker.ImpressionListener {

    override fun invoke(event: Any) {
        val metadata = owner as MediaMetadata
        (event as Player.Listener).onMediaMetadataChanged(metadata)
    }

    /**
     * The raw flag set is wrapped in Player.Events so the listener receives it together with the
     * player.
     */
    override fun invoke(event: Any, flags: FlagSet) {
        val player = owner as Player
        (event as Player.Listener).onEvents(
            player,
            Player.Events(flags)
        )
    }

    /**
     * The logger is fetched from the proxy on every call rather than once.
     */
    override fun logEvent(eventName: String, data: Bundle?) {
        (owner as AnalyticsDeferredProxy).analyticsEventLogger.logEvent(eventName, data)
    }

    /**
     * Casts owner and hands it to the static os.a call.
     */
    override fun a() {
        os.a(owner as ks)
    }

    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        val map = owner as FriendsMapActivity
        // position must index adapter.data, and the item there must be a MemberLocation.
        val memberLocation = adapter.data[position] as MemberLocation
        map.selectFriend(position, memberLocation)
    }

    /**
     * src is passed through, and the task returned by FirebaseRemoteConfig.f is cast unchecked to
     * Task<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(src: Void?): Task<Any?> {
        return FirebaseRemoteConfig.f(
            owner as FirebaseRemoteConfig,
            src
        ) as Task<Any?>
    }

    override fun onImpression(view: View?) {
        VungleBannerView.a(owner as VungleBannerView, view)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as LocationShareActivity

        // The result itself is ignored. The battery optimization state is checked on return, an
        // event is logged when the app is exempt, and then the dialog, if any, is dismissed.
        if (activity.isIgnoringBatteryOptimizations2()) {
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
        }

        if (activity.isIgnoringBatteryOptimizations2()) {
            activity.batteryDialog?.dismiss()
        }
    }
}
