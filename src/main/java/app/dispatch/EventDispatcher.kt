package app.dispatch

import android.location.Location
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import ads.AdStatStore
import ads.AdUtils2
import ads.NativeAdHolder
import app.prefs.AppSettings
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.maps.model.LatLng
import com.kwai.network.animation.b0_2
import com.kwai.network.animation.j5_2
import com.kwai.network.animation.xk
import compat.PermissionCompat
import coroutines.CoroutineBuilders
import coroutines.CoroutineScopeFactory
import coroutines.Dispatchers
import download.FileDownloader
import function.ValueFunction
import app.map.LocationHelper
import app.map.LocationHelper.UpdateRegionJob
import locationapi.LocationUpdateListener
import map.MapEventListener
import mediautil.ListenerRegistry
import notify.permission.PermissionLauncher
import playeranalytics.PlayerAnalyticsCollector
import playeranalytics.PlayerAnalyticsListener
import rules.RuleManager
import rules.RuleModel
import sqlite.SupportDatabase
import strings.StringDecoder
import tracks.TrackSelections
import java.io.File
import java.util.Locale

class EventDispatcher(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : ListenerRegistry.Event<Any?>, ValueFunction<Any?, Any?>, FileDownloader.Callback,
    SynchronizationGuard.CriticalSection<Any?>, b0_2.a_2.g_2, b0_2.a_2.a_3,
    LocationUpdateListener, ActivityResultCallback<Boolean>, OnPaidEventListener {

    // kind selects which listener event is delivered
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                val state = primary as PlaybackState
                val selections = secondary as TrackSelections
                (listener as Player.Listener).onTracksChanged(
                    state.trackGroups,
                    selections
                )
            }

            1 -> {
                PlayerAnalyticsCollector.notifyMediaEvent(
                    primary as PlayerAnalyticsListener.EventTime,
                    secondary as androidx.media3.common.o_2,
                    listener as PlayerAnalyticsListener
                )
            }

            2 -> {
                PlayerAnalyticsCollector.notifyMediaUpdate(
                    primary as PlayerAnalyticsListener.EventTime,
                    secondary as androidx.media3.common.z_2,
                    listener as PlayerAnalyticsListener
                )
            }

            3 -> {
                PlayerAnalyticsCollector.notifyMediaAttributes(
                    primary as PlayerAnalyticsListener.EventTime,
                    secondary as androidx.media3.common.b_2,
                    listener as PlayerAnalyticsListener
                )
            }

            else -> {
                PlayerAnalyticsCollector.notifyError(
                    primary as PlayerAnalyticsListener.EventTime,
                    secondary as Exception,
                    listener as PlayerAnalyticsListener
                )
            }
        }
    }

    override fun onFileReady(file: File) {
        val item = primary as RuleManager.RuleTask
        val rule = secondary as RuleModel
        item.ruleModel = rule
        item.ruleFile = file
        item.onReady?.run()
    }

    override fun execute(): Any? {
        return Uploader.d(primary as Uploader, secondary as TransportContext)
    }

    override fun apply(arg: Any?): Any? {
        val key = primary as String
        val bindArgs = secondary as Array<Any?>
        (arg as SupportDatabase).execSQL(key, bindArgs)
        return null
    }

    override fun a(
        callback: b0_2.a_2,
        first: Int,
        second: Int,
        third: Int,
        fourth: Int
    ) {
        j5_2.d(
            primary as j5_2,
            secondary as xk.f_2,
            callback,
            first,
            second,
            third,
            fourth
        )
    }

    override fun onActivityResult(granted: Boolean) {
        val launcher = primary as FragmentActivity
        val callback = secondary as PermissionLauncher
        if (launcher.isFinishing || launcher.isDestroyed) {
            return
        }
        if (!granted) {
            val count = AppSettings.launchCount
            if (count == 0) {
                if (PermissionCompat.shouldShowRationale(launcher, StringDecoder.decode("", ""))) {
                    AppSettings.launchCount = 1
                    AppSettings.store.put(
                        1,
                        StringDecoder.decode("", "")
                    )
                }
            } else {
                AppSettings.launchCount = count + 1
                AppSettings.store.put(
                    count + 1,
                    StringDecoder.decode("", "")
                )
            }
            callback.callback?.invoke(false)
        } else {
            callback.callback?.invoke(true)
        }
    }

    override fun onLocationUpdated(location: Location) {
        val helper = primary as LocationHelper
        val listener = secondary as MapEventListener

        helper.toGcj02(location)
        val roundedLat = String.format(
            Locale.ENGLISH,
            StringDecoder.decode("", ""),
            location.latitude
        ).toDouble()
        val roundedLng = String.format(
            Locale.ENGLISH,
            StringDecoder.decode("", ""),
            location.longitude
        ).toDouble()

        listener.updateLocation(LatLng(roundedLat, roundedLng))

        AppSettings.latitude = roundedLat
        AppSettings.store.put(roundedLat, StringDecoder.decode("", ""))

        AppSettings.longitude = roundedLng
        AppSettings.store.put(roundedLng, StringDecoder.decode("", ""))

        val scope = CoroutineScopeFactory.create(Dispatchers.background)
        CoroutineBuilders.launch(
            scope,
            null,
            UpdateRegionJob(helper, null),
            3
        )
    }

    override fun onPaidEvent(adValue: AdValue) {
        val handler = primary as NativeAdHolder
        val unitId = secondary as String

        if (handler.adSourceId.isEmpty()) {
            val ad = handler.nativeAd
            val sourceId = ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
            handler.adSourceId = sourceId
        }

        val revenueData = AdUtils2.toRevenue(adValue, handler.adSourceId)

        if (handler.priceThreshold > 1.0E-9) {
            val price = revenueData.price
            val quantizedPrice: Double

            // Higher prices are rounded down to coarser steps
            if (price >= 80.0) {
                quantizedPrice = 10.0 * ((price / 10).toInt().toDouble())
            } else if (price >= 40.0) {
                quantizedPrice = 5.0 * ((price / 5).toInt().toDouble())
            } else if (price >= 24.0) {
                quantizedPrice = 4.0 * ((price / 4).toInt().toDouble())
            } else if (price >= 9.0) {
                quantizedPrice = 3.0 * ((price / 3).toInt().toDouble())
            } else if (price >= 5.0) {
                quantizedPrice = (price.toInt()).toDouble()
            } else {
                quantizedPrice = 0.5 * (((price / 0.5).toInt()).toDouble())
            }

            val finalPrice = if (quantizedPrice < 0.01) 0.01 else quantizedPrice

            if (finalPrice != handler.reportedPrice) {
                AdStatStore.addValue(unitId, price)
            }
        }

        handler.reportRevenue(revenueData)
    }
}
