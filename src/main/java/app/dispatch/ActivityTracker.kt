/*
 * Routes callbacks from many unrelated libraries into app code through one class. Each instance
 * holds a `target` and a `kind`. Every callback override casts `target` to the type it needs and
 * forwards the call, so an instance only works for callbacks whose cast matches its target. `kind`
 * matters only for activity results, where it picks the screen-specific handling. Other overrides
 * ignore it.
 */
package app.dispatch

import com.chad.library.adapter.base.BaseQuickAdapter as QuickAdapter
import ads.InitCallbackAdapter as AdInitCallback
import ads.InterstitialAdapter as InterstitialAdLoader
import ads.AdUtils2 as RevenueConverter
import ads.EcpmReporter as RevenueReporter
import app.analytics.Analytics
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
import com.anythink.core.api.ATGDPRConsentDismissListener
import com.blankj.utilcode.util.ToastUtils
import com.facebook.ads.AudienceNetworkAds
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
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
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
import app.dialog.DeletePlaceDialog as AreaActionDialog
import app.dialog.AddLocationCodeDialogFragment as FriendRequestDialog
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManager as SessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider as SessionManagerProvider
import androidx.arch.core.util.Function as Mapper
import app.dialog2.AppDialogImpl
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemChildClickListener as ItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import app.context.CallerLog
import app.model.ShareMember as Friend
import app.prefs.AppSettings
import app.model.WeatherAlert
import share.LocationServiceChecker as PermissionRequester
import utils.PermissionUtils
import androidx.media3.common.util.ListenerSet as Listeners
import com.journeyapps.barcodescanner.ScanIntentResult as ScanResult
import androidx.sqlite.db.SupportSQLiteDatabase as Database
import strings.StringDecoder as StringCodec

/**
 * `R` is the result type that this instance's activity-result callback receives. A callback whose
 * cast does not match `target` or `result` throws ClassCastException.
 */
class ActionDispatcher<R> : Listeners.Event<Any>, SessionManagerProvider, Mapper<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>, BreadcrumbSource, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, vm, gn.a_2, ActivityResultCallback<R>, ATGDPRConsentDismissListener, ItemChildClickListener, ItemClickListener, AudienceNetworkAds.InitListener, OnPaidEventListener {

    /**
     * Receiver of every forwarded call; its runtime type must match whichever override the
     * instance is registered for.
     */
    @JvmField
    val target: Any
    /**
     * Selects the branch in onActivityResult; other overrides do not read it.
     */
    @JvmField
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Runs `target` as an SQL statement on the given database and returns null. The `when` has
     * only an else branch, so `kind` has no effect here.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            else -> {
                (input as Database).execSQL(target as String)
                null
            }
        }
    }

    /**
     * The shape of `result` depends on the branch: kinds 14 and 19 read a ScanResult, the else
     * branch reads an ActivityResult, and kinds 13, 15 and 18 ignore it.
     */
    override fun onActivityResult(result: R) {
        when (kind) {
            13 -> {
                val requester = target as PermissionRequester
                val activity = requester.activity
                if (activity != null) {
                    // Launching in lifecycleScope ties the resumed service check to the activity's
                    // lifecycle, so it is cancelled if the activity is destroyed; with no
                    // activity, nothing runs.
                    activity.lifecycleScope.launch {
                        requester.serviceStatusContinuation(activity)
                    }
                }
            }
            14 -> {
                val activity = target as DemoActivity
                val scanResult = result as ScanResult
                // A scan with null contents shows one message; otherwise the scanned text is
                // appended to the other message.
                if (scanResult.contents == null) {
                    Toast.makeText(activity, StringCodec.decode("", ""), Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(activity, StringCodec.decode("", "") + scanResult.contents, Toast.LENGTH_LONG).show()
                }
            }
            15 -> {
                val context: Context = target as MainActivity
                val powerManager = context.getSystemService(PowerManager::class.java)
                // Logs and dismisses the shared dialog only once the app is exempt from battery
                // optimizations; otherwise the dialog stays open.
                if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                    Analytics.logCustomEvent(StringCodec.decode("", ""))
                    AppDialogImpl.dialogManager?.dismiss()
                }
            }
            18 -> {
                val activity = target as FriendsMapActivity
                // Logging and dismissing each recheck the permission on their own.
                if (PermissionUtils.isGranted(activity)) {
                    Analytics.logCustomEvent(StringCodec.decode("", ""))
                }
                if (PermissionUtils.isGranted(activity)) {
                    activity.shareDialog?.dismiss()
                }
            }
            19 -> {
                val activity = target as LocationShareActivity
                val scanResult = result as ScanResult
                val contents = scanResult.contents
                // A null scan result does nothing. Otherwise the text is URL-decoded and matched,
                // taking group 1 as the code and group 2 as the name.
                if (contents != null) {
                    val decoded = URLDecoder.decode(contents, StringCodec.decode("", ""))
                    CallerLog.log(StringCodec.decode("", "") + decoded)
                    val regex = Regex(StringCodec.decode("", ""))
                    val match = regex.find(decoded)
                    if (match != null) {
                        val code = match.groupValues[1]
                        val name = match.groupValues[2]
                        CallerLog.log(StringCodec.decode("", "") + code + StringCodec.decode("", "") + name)
                        // Only codes of exactly 8 characters go on; a 7-character code, for
                        // example, gets the scan-error toast.
                        if (code.length == 8) {
                            Analytics.logCustomEvent(StringCodec.decode("", ""))
                            val user = AppSettings.config
                            // If no config is loaded, `user?.code` is null, so any code counts as
                            // someone else's and goes on to the duplicate check.
                            if (code != user?.code) {
                                // Rejects a code already present among the adapter's friends; each
                                // item is cast to Friend for the comparison.
                                val existing = activity.adapter.data.firstOrNull { code == (it as Friend).code }
                                if (existing != null) {
                                    ToastUtils.showShort(activity.getString(R.string.pt999_friend_add_error))
                                    return
                                }
                                Analytics.logCustomEvent(StringCodec.decode("", ""))
                                // Confirming the dialog adds the friend by code; cancelling does
                                // nothing. The returns keep the own-code toast below from showing
                                // after a duplicate or a dialog.
                                val dialog = FriendRequestDialog(code, name, { activity.addFriend(code) }, {})
                                dialog.show2(activity.supportFragmentManager)
                                return
                            }
                            ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_mine))
                        } else {
                            CallerLog.log(StringCodec.decode("", ""))
                            ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_txt))
                        }
                    } else {
                        CallerLog.log(StringCodec.decode("", "") + decoded)
                        ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_txt))
                    }
                }
            }
            else -> {
                val activity = target as MyCaptureActivity
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK. An OK result with an image URI scans that image in a
                // coroutine, an OK result without one shows the error toast, and any other result
                // code is ignored.
                if (activityResult.resultCode == -1) {
                    val data: Uri? = activityResult.data?.data
                    if (data != null) {
                        activity.launch {
                            activity.scanImage(data)
                        }
                    } else {
                        ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_txt))
                    }
                }
            }
        }
    }

    override fun onItemChildClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as AreaManageActivity
        // The action callback reuses the adapter and position from this click when the dialog
        // later fires.
        val dialog = AreaActionDialog { activity.onAreaItemAction(adapter, position) }
        dialog.show(activity.supportFragmentManager, StringCodec.decode("", ""))
    }

    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as WeatherAlertsActivity
        // Reads the clicked row as a WeatherAlert and opens its detail screen with the activity's
        // current time range and coordinates as extras.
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

    override fun invoke(listener: Any) {
        // Used as a ListenerSet event: each listener gets the player's current metadata.
        val player = target as Player
        (listener as Player.Listener).onMediaMetadataChanged(player.mediaMetadata)
    }

    /**
     * The consent info is ignored and both decode results are discarded; closing the consent
     * dialog starts ad setup.
     */
    override fun onDismiss(info: ATGDPRConsentDismissListener.ConsentDismissInfo?) {
        val activity = target as SplashActivity
        StringCodec.decode("", "")
        StringCodec.decode("", "")
        activity.initAd()
    }

    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        val callback = target as AdInitCallback
        // An exception thrown by onLoaded is caught and printed, so it does not escape into the
        // SDK's init callback. A failed init passes its message to onFailed.
        if (result.isSuccess) {
            try {
                callback.onLoaded()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            callback.onFailed(result.message)
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val loader = target as InterstitialAdLoader
        // While the source id is empty, each paid event looks it up again from the loaded ad's
        // response info, falling back to empty.
        if (loader.adSourceId.length == 0) {
            loader.adSourceId = loader.interstitialAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val revenue = RevenueConverter.toRevenue(value, loader.adSourceId)
        // The price-step check runs only when a positive bid price was set. onRevenue below runs
        // in every case.
        if (loader.bidPrice > 1e-09) {
            val amount = revenue.price
            // round the amount down to its price step
            val priceLevel = when {
                // Examples: 87.3 gives 80, 43 gives 40, 27 gives 24 (27/4 = 6.75, truncated to 6),
                // 10.5 gives 9, 6.7 gives 6, 3.7 gives 3.5 (7 half-steps).
                amount >= 80.0 -> ((amount / 10).toInt() * 10).toDouble()
                amount >= 40.0 -> ((amount / 5).toInt() * 5).toDouble()
                amount >= 24.0 -> ((amount / 4).toInt() * 4).toDouble()
                amount >= 9.0 -> ((amount / 3).toInt() * 3).toDouble()
                amount >= 5.0 -> amount.toInt().toDouble()
                else -> 0.5 * (amount / 0.5).toInt()
            }
            // A level under 0.01, such as 0.3 rounding to 0.0, is compared as 0.01. The exact raw
            // amount, not the level, is reported, and only when the clamped level differs exactly
            // from `reportedPrice`.
            if ((if (priceLevel < 0.01) 0.01 else priceLevel) != loader.reportedPrice) {
                RevenueReporter.addValue(loader.unitId, amount)
            }
        }
        loader.onRevenue(revenue)
    }

    /**
     * Returns the same session manager for every media item.
     */
    override fun get(mediaItem: MediaItem): SessionManager {
        return target as SessionManager
    }

    /**
     * Passes all four arguments unchanged to `target`'s `b`.
     */
    override fun a(x: Float, y: Float, flags: Int, extra: Int) {
        (target as pm).b(x, y, flags, extra)
    }

    /**
     * Hands `target` and both arguments to the static `jo.b`.
     */
    override fun a(type: Int, values: FloatArray) {
        jo.b(target as jo, type, values)
    }

    /**
     * Runs inside the synchronization guard's critical section and returns the client metrics
     * loaded from the target store.
     */
    override fun execute(): Any? {
        return (target as ClientHealthMetricsStore).loadClientMetrics()
    }

    /**
     * Registration goes to the proxy's deferred breadcrumb source, not to this object.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        (target as AnalyticsDeferredProxy).deferredBreadcrumbSource.registerBreadcrumbHandler(handler)
    }

    /**
     * Success continuation: passes the fetch response held in `target` and the fetched container
     * to the static `b`. It casts that call's task to Task<Any?> without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>
    }

    /**
     * As a plain continuation, it runs when the task finishes, whether it succeeded or failed. It
     * counts the latch down once so a waiting thread can continue, and returns null. As in
     * `apply`, `kind` is never used.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            else -> {
                (target as CountDownLatch).countDown()
                null
            }
        }
    }
}
