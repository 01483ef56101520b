package app.listeners

import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.content.ClipData
import android.view.Display
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATGDPRConsentDismissListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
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
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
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
import adapter.ItemAdapter
import ads.AdRevenue
import ads.AdStatStore
import ads.AdUtils2
import ads.AppOpenAdapter
import coroutines.CoroutineBuilders
import strings.StringDecoder
import errorreport.ErrorReport
import functions.Mapper
import instrument.InstrumentGate
import app.context.CallerLog
import app.model.MemberLocation
import app.model.WeatherAlert
import app.model.WeatherInfo
import playback.PlaybackTracker
import reportfiles.ReportFiles
import share.LocationPermissionChecker
import storage.Database
import app.analytics.Analytics
import ui.listener.OnItemClickListener
import ui.listener.OnItemLongClickListener
import video.FrameTimingHelper
import viewsupport.ContentPayload
import viewsupport.ViewContent
import java.lang.ref.SoftReference
import java.util.ArrayList

class DispatchingListener(val target: Any, val kind: Int) :
     ContentCommitListener, 
     PlaybackTracker.Callback, 
     FrameTimingHelper.DisplayHelper.Listener, Mapper, 
     com.facebook.internal.e_2.a_2, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler<Any?>,
     Continuation<Any?, Any?>, tn.b_2, u6_2, gn.a_2, ATGDPRConsentDismissListener, 
     ActivityResultCallback<Any?>, OnItemLongClickListener, OnItemClickListener,
     OnPaidEventListener, ImpressionTracker.ImpressionListener
{
    override fun apply(db: Any?): Any? {
        (target as Database).prepare()
        return null
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            16 -> {
                val self: LocationPermissionChecker = target as LocationPermissionChecker
                val ref: SoftReference<androidx.fragment.app.p_2>? = self.activityRef
                if (ref != null) {
                    val activity: androidx.fragment.app.p_2? = ref.get()
                    if (activity != null) {
                        val coroutine: LocationPermissionChecker.PermissionCheckCoroutine =
                            LocationPermissionChecker.PermissionCheckCoroutine(activity, self, null)
                        CoroutineBuilders.launch(
                            activity.lifecycleScope,
                            null,
                            coroutine,
                            3
                        )
                    }
                }
            }
            else -> {
                val self: MyActivity = target as MyActivity
                val handler: Int = MyActivity.DEFAULT_INDEX
                val pm: PowerManager =
                    self.getSystemService(StringDecoder.decode("", "")) as PowerManager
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

    override fun onCommitContent(
        content: EventProvider,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view: View = target as View
        var extras: Bundle? = opts
        if (Build.VERSION.SDK_INT >= 25) {
            if ((flags and 1) != 0) {
                try {
                    content.details.requestPermission()
                } catch (e: Exception) {
                    return false
                }
                val info: InputContentInfo = content.details.unwrap() as InputContentInfo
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
        val details: EventProvider.ContentDetails = content.details
        val clip: ClipData =
            ClipData(details.getDescription(), ClipData.Item(details.contentUri()))
        val builder: ContentPayload.Builder
        if (Build.VERSION.SDK_INT >= 31) {
            builder = ContentPayload.PlatformBuilder(clip, 2)
        } else {
            builder = ContentPayload.LegacyBuilder(clip, 2)
        }
        builder.setLinkUri(details.linkUri())
        builder.setExtras(extras)

        if (ViewContent.performReceive(view, builder.build()) == null) {
            return true
        }
        return false
    }

    override fun onDismiss(consentDismissInfo: ATGDPRConsentDismissListener.ConsentDismissInfo?) {
        (target as ATGDPRConsentDismissListener).onDismiss(consentDismissInfo)
    }

    override fun f(success: Boolean) {
        val self: String = target as String
        val state: Int = InstrumentGate.state
        if (success) {
            try {
                val info: ErrorReport = ErrorReport(self)
                if (info.errorMessage != null && info.timestamp != null) {
                    ReportFiles.write(info.fileName, info.toString())
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    override fun onDisplayChanged(display: Display?) {
        val helper: FrameTimingHelper = target as FrameTimingHelper
        if (display != null) {
            helper.frameDurationNs = (1.0E9 / display.refreshRate).toLong()
            helper.adjustedFrameDurationNs = helper.frameDurationNs * 80L / 100L
        } else {
            helper.frameDurationNs = -9223372036854775807L
            helper.adjustedFrameDurationNs = -9223372036854775807L
        }
    }

    override fun onItemClick(adapter: ItemAdapter?, v: View?, position: Int) {
        val activity: WeatherActivity = target as WeatherActivity
        val launcher = WeatherActivity.LAUNCHER
        val item: Any? = adapter!!.items.get(position)
        if (item is WeatherInfo) {
            val weatherInfo: WeatherInfo = item
            val alerts: Collection<WeatherAlert?>? = weatherInfo.alerts
            if (!(alerts.isNullOrEmpty())) {
                WeatherAlertsActivity.LAUNCHER.launch(
                    activity,
                    activity.endTime,
                    weatherInfo.alerts?.let { ArrayList(it) },
                    activity.startTime,
                    activity.latitude,
                    activity.longitude
                )
            }
        }
    }

    override fun onItemLongClick(adapter: ItemAdapter?, v: View?, position: Int) {
        val activity: FriendsMapActivity = target as FriendsMapActivity
        val handler: Int = FriendsMapActivity.DEFAULT_INDEX
        val popupWindow: PopupWindow? = activity.friendPopup
        if (popupWindow != null) {
            popupWindow.dismiss()
        }
        val item: Any? = adapter!!.items.get(position)
        activity.selectFriend(
            position,
            item as MemberLocation
        )
    }

    override fun onPaidEvent(value: AdValue?) {
        val self: AppOpenAdapter = target as AppOpenAdapter
        if (self.extraInfo.length == 0) {
            val ad: AppOpenAd? = self.appOpenAd
            val info: ResponseInfo? = ad?.getResponseInfo()
            val adapterInfo: AdapterResponseInfo? = info?.getLoadedAdapterResponseInfo()
            self.extraInfo =
                adapterInfo?.getAdSourceId() ?: ""
        }
        val revenue: AdRevenue = AdUtils2.toRevenue(value, self.extraInfo)
        if (self.bidPrice > 1.0E-9) {
            val price: Double = revenue.amount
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
                0.5 * (price / 0.5).toInt()
            }
            val finalBid = if (bidPrice < 0.01) 0.01 else bidPrice
            if (finalBid != self.priceValue) {
                val store: HashMap<*, *> = AdStatStore.values
                AdStatStore.addValue(self.adUnitId, price)
            }
        }
        self.reportRevenue(revenue)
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

    override fun a(result: Any?) {
        (target as so).a((result as AllianceSwitchModel))
    }

    override fun execute(): Any? {
        return when (kind) {
            5 -> (target as EventStore)!!.cleanUp()
            6 -> Uploader.i((target as Uploader))
            else -> WorkInitializer.a((target as WorkInitializer))
        }
    }

    override fun handle(provider: Provider<Any?>?) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

    override fun onImpression(view: View?) {
        when (kind) {
            21 -> BannerView.a(target as BannerView, view)
            else -> NativeAd.c(target as NativeAd, view)
        }
    }

    override fun then(obj: Task<Any?>?): Any? {
        return when (kind) {
            9 -> Utils.b((target as TaskCompletionSource<Any?>)!!, obj)
            10 -> FirebaseRemoteConfig.h((target as Task<Any?>)!!, obj)
            else -> FirebaseRemoteConfig.i((target as FirebaseRemoteConfig), obj)
        }
    }
}
