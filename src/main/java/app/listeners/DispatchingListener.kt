/*
 * Routes callbacks from many unrelated listener interfaces to one target object, with the integer
 * kind choosing the handler where one interface serves several targets. Each override casts target
 * to the type it expects and then forwards or handles the event, so target and kind must be paired
 * to match the callback that will fire, or the cast throws ClassCastException. Kind is read only
 * in onActivityResult (16), onItemClick (17), onImpression (21) and then (9 and 10); every other
 * callback ignores it. No state is kept beyond the two constructor values.
 */
package app.listeners

import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.content.ClipData
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATGDPRConsentDismissListener
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.kwai.network.animation.gn
import com.kwai.network.animation.lo
import com.kwai.network.animation.pm
import com.kwai.network.animation.so
import com.kwai.network.animation.tn
import com.kwai.network.animation.u6_2
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import com.syrevel.family.ui.friends.FriendsMapActivity
import com.syrevel.family.ui.me.MyActivity
import com.syrevel.family.ui.weather.WeatherActivity
import com.syrevel.family.ui.weather.WeatherAlertsActivity
import com.vungle.ads.BannerView
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.ImpressionTracker
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import ads.BidPrice as AdRevenue
import ads.EcpmReporter as AdStatStore
import ads.AdUtils2
import ads.AppOpenAdapter
import kotlinx.coroutines.launch
import strings.StringDecoder
import app.context.CallerLog
import app.model.MemberLocation
import app.model.WeatherAlert
import app.model.WeatherInfo
import share.LocationPermissionChecker
import app.analytics.Analytics
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import androidx.core.view.ContentInfoCompat as ContentPayload
import androidx.core.view.ViewCompat as ViewContent
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener as ContentCommitListener
import androidx.core.view.inputmethod.InputContentInfoCompat as EventProvider
import java.lang.ref.SoftReference
import java.util.ArrayList

/**
 * Both values are fixed at construction; callbacks read them and none changes them.
 */
class DispatchingListener(val target: Any, val kind: Int) :
     ContentCommitListener, 
     SynchronizationGuard.CriticalSection<Any?>,
     Continuation<Any?, Any?>, tn.b_2, u6_2, gn.a_2, ATGDPRConsentDismissListener, 
     ActivityResultCallback<Any?>, OnItemLongClickListener, OnItemClickListener,
     OnPaidEventListener, ImpressionTracker.ImpressionListener
{
    // The result itself is ignored: kind 16 reruns the permission check, and any other kind logs
    // MyActivity's battery-optimization status.
    override fun onActivityResult(result: Any?) {
        when (kind) {
            16 -> {
                val self: LocationPermissionChecker = target as LocationPermissionChecker
                val ref: SoftReference<androidx.fragment.app.FragmentActivity>? = self.activityRef
                // The activity is held softly and may already be collected; then nothing happens.
                if (ref != null) {
                    val activity: androidx.fragment.app.FragmentActivity? = ref.get()
                    if (activity != null) {
                        val coroutine: suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
                            { self.permissionCheck(activity) }
                        // Launching in lifecycleScope ties the check to the activity, so it is
                        // cancelled if the activity is destroyed.
                        activity.lifecycleScope.launch(
                            block = coroutine
                        )
                    }
                }
            }
            else -> {
                val self: MyActivity = target as MyActivity
                val handler: Int = MyActivity.DEFAULT_INDEX
                val pm: PowerManager =
                    self.getSystemService(PowerManager::class.java) as PowerManager
                // True when the app is exempt from battery optimizations; the analytics event is
                // sent only in that case.
                val ignoring: Boolean =
                    pm.isIgnoringBatteryOptimizations(self.packageName)
                val tag: String = CallerLog.fileName
                CallerLog.logWithCaller(
                    StringDecoder.decode("", "") + ignoring + StringDecoder.decode("", "")
                )
                if (ignoring) {
                    Analytics.logCustomEvent(StringDecoder.decode("", ""))
                }
            }
        }
    }

    // Turns content committed by the keyboard into a ContentInfoCompat and hands it to the view's
    // receive-content pipeline.
    override fun onCommitContent(
        content: EventProvider,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view: View = target as View
        var extras: Bundle? = opts
        if (Build.VERSION.SDK_INT >= 25) {
            // Flag bit 1 asks for read permission on the content URI; on API 25 and up it is
            // requested first, and a failure rejects the commit with false.
            if ((flags and 1) != 0) {
                try {
                    content.requestPermission()
                } catch (e: Exception) {
                    return false
                }
                val info: InputContentInfo = content.unwrap() as InputContentInfo
                // The caller's Bundle is copied rather than changed, and the platform
                // InputContentInfo is stored under a fixed key so receivers can reach it.
                val extrasCopy: Bundle
                if (extras == null) {
                    extrasCopy = Bundle()
                } else {
                    extrasCopy = Bundle(extras)
                }
                extrasCopy.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    info
                )
                extras = extrasCopy
            }
        }
        val details: EventProvider = content
        val clip: ClipData =
            ClipData(details.description, ClipData.Item(details.contentUri))
        val builder: ContentPayload.Builder
        if (Build.VERSION.SDK_INT >= 31) {
            // Source 2 marks the content as coming from an input method.
            builder = ContentPayload.Builder(clip, 2)
        } else {
            builder = ContentPayload.Builder(clip, 2)
        }
        builder.setLinkUri(details.linkUri)
        builder.setExtras(extras)

        // performReceiveContent returns whatever was not consumed, so null means the view took
        // everything and the commit reports true.
        if (ViewContent.performReceiveContent(view, builder.build()) == null) {
            return true
        }
        return false
    }

    override fun onDismiss(consentDismissInfo: ATGDPRConsentDismissListener.ConsentDismissInfo?) {
        (target as ATGDPRConsentDismissListener).onDismiss(consentDismissInfo)
    }

    // Kind 17 handles a tap like a long press. Otherwise, a tap on a WeatherInfo entry with alerts
    // opens the alerts screen, passing the activity's time range and coordinates; other entries,
    // or null or empty alerts, are ignored.
    override fun onItemClick(adapter: ItemAdapter<*, *>, v: View, position: Int) {
        if (kind == 17) { onItemLongClick(adapter, v, position); return }
        val activity: WeatherActivity = target as WeatherActivity
        val item: Any? = adapter.data.get(position)
        if (item is WeatherInfo) {
            val weatherInfo: WeatherInfo = item
            val alerts: Collection<WeatherAlert?>? = weatherInfo.alerts
            if (!(alerts.isNullOrEmpty())) {
                WeatherAlertsActivity.startActivity(
                    activity,
                    activity.endTime,
                    weatherInfo.alerts?.let { ArrayList<android.os.Parcelable>(it) },
                    activity.startTime,
                    activity.latitude,
                    activity.longitude
                )
            }
        }
    }

    // Closes any open friend popup before selecting, so the old one does not stay on screen. The
    // entry must be a MemberLocation or the cast throws, and true is always returned to consume
    // the long press.
    override fun onItemLongClick(adapter: ItemAdapter<*, *>, v: View, position: Int): Boolean {
        val activity: FriendsMapActivity = target as FriendsMapActivity
        val popupWindow: PopupWindow? = activity.friendPopup
        if (popupWindow != null) {
            popupWindow.dismiss()
        }
        val item: Any? = adapter.data.get(position)
        activity.selectFriend(
            position,
            item as MemberLocation
        )
        return true
    }

    // Fills the ad source id once, converts the paid value to a revenue record and, when a bid
    // price is set, records the price for the ad unit before passing the revenue on.
    override fun onPaidEvent(value: AdValue) {
        val self: AppOpenAdapter = target as AppOpenAdapter
        // extraInfo acts as a cache: the lookup runs only while it is empty, and a missing
        // response leaves it empty so the next event tries again.
        if (self.extraInfo.length == 0) {
            val ad: AppOpenAd? = self.appOpenAd
            val info: ResponseInfo? = ad?.getResponseInfo()
            val adapterInfo: AdapterResponseInfo? = info?.getLoadedAdapterResponseInfo()
            self.extraInfo =
                adapterInfo?.getAdSourceId() ?: ""
        }
        val revenue: AdRevenue = AdUtils2.toRevenue(value, self.extraInfo)
        // The 1e-9 threshold treats a zero or near-zero bidPrice as unset.
        if (self.bidPrice > 1.0E-9) {
            val price: Double = revenue.price
            // Round the price down to a step that grows with the price
            val bidPrice: Double = if (price >= 80.0) {
                ((price / 10).toInt() * 10).toDouble()
            } else if (price >= 40.0) {
                ((price / 5).toInt() * 5).toDouble()
            } else if (price >= 24.0) {
                ((price / 4).toInt() * 4).toDouble()
            } else if (price >= 9.0) {
                ((price / 3).toInt() * 3).toDouble()
            } else if (price >= 5.0) {
                price.toInt().toDouble()
            } else {
                // Below 5 the step is 0.5, so 3.7 becomes 3.5; in the 40 band 47.3 becomes 45, and
                // 7.8 becomes 7.
                0.5 * (price / 0.5).toInt()
            }
            // The floor stops small prices from reaching zero: 0.3 rounds to 0 and is raised to
            // 0.01.
            val finalBid = if (bidPrice < 0.01) 0.01 else bidPrice
            // Rounding decides only whether to record; the raw price is what gets added for the ad
            // unit.
            if (finalBid != self.priceValue) {
                val store: HashMap<*, *> = AdStatStore.statCache
                AdStatStore.addValue(self.adUnitId, price)
            }
        }
        // onRevenue runs for every paid event, whether or not a price was recorded.
        self.onRevenue(revenue)
    }

    override fun a(
        x: Float,
        y: Float,
        index: Int,
        count: Int
    ) {
        (target as pm).b(x, y, index, count)
    }

    override fun a(
        first: Long,
        second: Long,
        third: Long
    ) {
        lo.b(target as lo, first, second, third)
    }

    // The result must be an AllianceSwitchModel or the cast throws.
    override fun a(result: Any?) {
        (target as so).a((result as AllianceSwitchModel))
    }

    // Runs the store's cleanUp as the guard's critical section and returns its result.
    override fun execute(): Any? {
        return (target as EventStore)!!.cleanUp()
    }

    // Kind 21 sends the impression to a banner; any other kind sends it to a native ad.
    override fun onImpression(view: View?) {
        when (kind) {
            21 -> BannerView.a(target as BannerView, view)
            else -> NativeAd.c(target as NativeAd, view)
        }
    }

    // Kind 9 copies the task's outcome into a completion source and returns null; a failed task
    // without an exception sets nothing. The other kinds hand the task to FirebaseRemoteConfig
    // helpers, with target as a Task or the config instance.
    override fun then(obj: Task<Any?>): Any? {
        return when (kind) {
            9 -> (target as TaskCompletionSource<Any?>).let { tcs -> if (obj.isSuccessful) tcs.setResult(obj.result) else obj.exception?.let { tcs.setException(it) }; null }
            10 -> FirebaseRemoteConfig.h((target as Task<Any?>)!!, obj)
            else -> FirebaseRemoteConfig.i((target as FirebaseRemoteConfig), obj)
        }
    }
}
