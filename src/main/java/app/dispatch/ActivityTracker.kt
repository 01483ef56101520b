package app.dispatch

import adapter.QuickAdapter
import ads.AdInitCallback
import ads.InterstitialAdLoader
import ads.RevenueConverter
import ads.RevenueReporter
import account.UserStore
import analytics.EventLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import area.AreaAction
import base.BaseDialog
import codec.CodecInfo
import codec.CodecSelector
import com.anythink.core.api.ATGDPRConsentDismissListener
import com.blankj.utilcode.util.ToastUtils
import com.facebook.ads.AudienceNetworkAds
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.kwai.network.animation.gn
import com.kwai.network.animation.jo
import com.kwai.network.animation.pm
import com.kwai.network.animation.vm
import com.locationshare.family.phone.R
import com.syrevel.family.ui.DemoActivity
import com.syrevel.family.ui.MainActivity
import com.syrevel.family.ui.SplashActivity
import com.syrevel.family.ui.area.AreaManageActivity
import com.syrevel.family.ui.friends.FriendsMapActivity
import com.syrevel.family.ui.friends.LocationShareActivity
import com.syrevel.family.ui.me.MyCaptureActivity
import com.syrevel.family.ui.weather.WeatherAlertsActivity
import com.syrevel.family.ui.weather.WeatherAlertsDetailActivity
import dialog.AreaActionDialog
import dialog.FriendRequestDialog
import drm.SessionManager
import drm.SessionManagerProvider
import functions.Mapper
import guide.BatteryGuide
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch
import listener.ItemChildClickListener
import listener.ItemClickListener
import log.LogUtil
import model.Friend
import app.model.WeatherAlert
import permission.PermissionRequester
import permission.PermissionUtils
import playback.PlaybackHooks
import playerutil.Listeners
import scan.ScanResult
import sqlite.Database
import text.StringCodec

class ActivityTracker : Listeners.Event<Any?>, CodecSelector.ScoreProvider<Any?>, SessionManagerProvider, PlaybackHooks.Callback, Mapper<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>, BreadcrumbSource, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, vm, gn.a_2, ActivityResultCallback<Any?>, ATGDPRConsentDismissListener, ItemChildClickListener, ItemClickListener, AudienceNetworkAds.InitListener, OnPaidEventListener {

    @JvmField
    val target: Any
    @JvmField
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            4 -> {
                (input as Database).executeSql(target as String)
                null
            }
            else -> EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            13 -> {
                val requester = target as PermissionRequester
                val activity = requester.activity
                if (activity != null) {
                    activity.lifecycleScope.launch {
                        requester.onResultReturned(activity)
                    }
                }
            }
            14 -> {
                val activity = target as DemoActivity
                val scanResult = result as ScanResult
                if (scanResult.contents == null) {
                    Toast.makeText(activity, StringCodec.decode("", ""), Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(activity, StringCodec.decode("", "") + scanResult.contents, Toast.LENGTH_LONG).show()
                }
            }
            15 -> {
                val context: Context = target as MainActivity
                val powerManager = context.getSystemService(StringCodec.decode("", "")) as PowerManager
                if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                    EventLogger.logEvent(StringCodec.decode("", ""))
                    BatteryGuide.dialog?.dismiss()
                }
            }
            18 -> {
                val activity = target as FriendsMapActivity
                if (PermissionUtils.isGranted(activity)) {
                    EventLogger.logEvent(StringCodec.decode("", ""))
                }
                if (PermissionUtils.isGranted(activity)) {
                    activity.tipDialog?.dismiss()
                }
            }
            19 -> {
                val activity = target as LocationShareActivity
                val scanResult = result as ScanResult
                val contents = scanResult.contents
                if (contents != null) {
                    val decoded = URLDecoder.decode(contents, StringCodec.decode("", ""))
                    LogUtil.debug(StringCodec.decode("", "") + decoded)
                    val regex = Regex(StringCodec.decode("", ""))
                    val match = regex.find(decoded)
                    if (match != null) {
                        val code = match.groupValues[1]
                        val name = match.groupValues[2]
                        LogUtil.debug(StringCodec.decode("", "") + code + StringCodec.decode("", "") + name)
                        if (code.length == 8) {
                            EventLogger.logEvent(StringCodec.decode("", ""))
                            val user = UserStore.user
                            if (code != user?.code) {
                                val existing = activity.friendAdapter.data.firstOrNull { code == (it as Friend).code }
                                if (existing != null) {
                                    ToastUtils.b(activity.getString(R.string.pt999_friend_add_error))
                                    return
                                }
                                EventLogger.logEvent(StringCodec.decode("", ""))
                                val dialog = FriendRequestDialog(code, name, { activity.addFriend(code) }, {})
                                dialog.display(activity.supportFragmentManager)
                                return
                            }
                            ToastUtils.b(activity.getString(R.string.pt999_scan_error_mine))
                        } else {
                            LogUtil.error(StringCodec.decode("", ""))
                            ToastUtils.b(activity.getString(R.string.pt999_scan_error_txt))
                        }
                    } else {
                        LogUtil.error(StringCodec.decode("", "") + decoded)
                        ToastUtils.b(activity.getString(R.string.pt999_scan_error_txt))
                    }
                }
            }
            else -> {
                val activity = target as MyCaptureActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val data: Uri? = activityResult.data?.data
                    if (data != null) {
                        activity.launch {
                            activity.scanImage(data)
                        }
                    } else {
                        ToastUtils.b(activity.getString(R.string.pt999_scan_error_txt))
                    }
                }
            }
        }
    }

    override fun getScore(codecInfo: Any?): Int {
        val format = target as androidx.media3.common.i_2
        val info = codecInfo as CodecInfo
        var score = -1
        try {
            score = if (info.isFormatSupported(format)) 1 else 0
        } catch (e: CodecSelector.QueryException) {
            // a failed query leaves the score at -1
        }
        return score
    }

    override fun onItemChildClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as AreaManageActivity
        val dialog: BaseDialog<AreaAction> = AreaActionDialog { activity.onAreaItemAction(adapter, position) }
        dialog.show(activity.supportFragmentManager, StringCodec.decode("", ""))
    }

    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as WeatherAlertsActivity
        val alert = adapter.data[position] as WeatherAlert
        val startTime = activity.startTime
        val endTime = activity.endTime
        val latitude = activity.latitude
        val longitude = activity.longitude
        val intent = Intent(activity, WeatherAlertsDetailActivity::class.java)
        intent.putExtra(StringCodec.decode("", ""), alert)
        intent.putExtra(StringCodec.decode("", ""), startTime)
        intent.putExtra(StringCodec.decode("", ""), endTime)
        intent.putExtra(StringCodec.decode("", ""), latitude)
        intent.putExtra(StringCodec.decode("", ""), longitude)
        activity.startActivity(intent)
    }

    override fun invoke(listener: Any?) {
        val player = target as PlayerCore
        (listener as Player.Listener).onMediaMetadataChanged(player.mediaMetadata)
    }

    override fun onDismiss(info: ATGDPRConsentDismissListener.ConsentDismissInfo?) {
        val activity = target as SplashActivity
        StringCodec.decode("", "")
        StringCodec.decode("", "")
        activity.launchNext()
    }

    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        val callback = target as AdInitCallback
        if (result.isSuccess) {
            try {
                callback.onInitSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            callback.onInitFailure(result.message)
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val loader = target as InterstitialAdLoader
        if (loader.adSourceId.length == 0) {
            loader.adSourceId = loader.interstitialAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val revenue = RevenueConverter.toRevenue(value, loader.adSourceId)
        if (loader.floorPrice > 1e-09) {
            val amount = revenue.value
            // round the amount down to its price step
            val priceLevel = when {
                amount >= 80.0 -> ((amount / 10).toInt() * 10).toDouble()
                amount >= 40.0 -> ((amount / 5).toInt() * 5).toDouble()
                amount >= 24.0 -> ((amount / 4).toInt() * 4).toDouble()
                amount >= 9.0 -> ((amount / 3).toInt() * 3).toDouble()
                amount >= 5.0 -> amount.toInt().toDouble()
                else -> 0.5 * (amount / 0.5).toInt()
            }
            if ((if (priceLevel < 0.01) 0.01 else priceLevel) != loader.lastPriceLevel) {
                RevenueReporter.report(loader.adUnitId, amount)
            }
        }
        loader.onPaid(revenue)
    }

    override fun get(mediaItem: androidx.media3.common.k_2): SessionManager {
        return target as SessionManager
    }

    override fun a(x: Float, y: Float, flags: Int, extra: Int) {
        (target as pm).a(x, y, flags, extra)
    }

    override fun a(type: Int, values: FloatArray) {
        jo.b(target as jo, type, values)
    }

    override fun execute(): Any? {
        return (target as ClientHealthMetricsStore).loadClientMetrics()
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            7 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            else -> Utils.c(target as CountDownLatch, task)
        }
    }
}
