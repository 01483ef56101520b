/*
 * Routes callbacks from many unrelated interfaces through one class. Each override casts primary
 * and secondary to the types its callback needs and acts on them, so an instance only works for
 * the callback it was built for, and any other call throws ClassCastException. kind is stored but
 * never read here. The permission and location paths write AppSettings fields and also persist
 * them to AppSettings.store. The native ad path needs onNativeAdLoaded to run first: it stores the
 * ad, its source id and its reported price, and registers this object for the onPaidEvent calls
 * that read them.
 */
package app.dispatch

import android.location.Location
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import ads.EcpmReporter as AdStatStore
import ads.AdUtils2
import ads.AdCacheStore
import com.google.android.gms.ads.nativead.NativeAd
import ads.NativeAdSource as NativeAdHolder
import app.prefs.AppSettings
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.maps.model.LatLng
import com.kwai.network.animation.b0_2
import com.kwai.network.animation.j5_2
import com.kwai.network.animation.xk
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.arch.core.util.Function as ValueFunction
import app.map.LocationHelper
import app.map.LocationHelper.UpdateRegionJob
import providers.LocationCallback as LocationUpdateListener
import app.listener.MapEventListener
import notify.permission.PermissionLauncher
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase
import strings.StringDecoder
import java.util.Locale

class EventDispatcher(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : ValueFunction<Any?, Any?>, b0_2.a_2.g_2, b0_2.a_2.a_3,
    LocationUpdateListener, ActivityResultCallback<Boolean>, OnPaidEventListener,
    NativeAd.OnNativeAdLoadedListener {

    /**
     * Runs primary as SQL with secondary as its bind arguments on the database passed in, and
     * always returns null.
     */
    override fun apply(arg: Any?): Any? {
        val key = primary as String
        val bindArgs = secondary as Array<Any?>
        (arg as SupportDatabase).execSQL(key, bindArgs)
        return null
    }

    /**
     * Casts primary and secondary and passes them, with the callback and all four integers
     * unchanged, to the static j5_2.d call.
     */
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

    /**
     * Nothing is invoked once the activity is finishing or destroyed, so in that case the caller
     * gets no answer at all.
     */
    override fun onActivityResult(granted: Boolean) {
        val launcher = primary as FragmentActivity
        val callback = secondary as PermissionLauncher
        if (launcher.isFinishing || launcher.isDestroyed) {
            return
        }
        // On a denial, AppSettings.launchCount is updated and saved to the store. From 0 it
        // becomes 1 only when the system says a rationale should be shown; otherwise it rises by
        // one, so 2 becomes 3. The callback gets false either way.
        if (!granted) {
            val count = AppSettings.launchCount
            if (count == 0) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(launcher, StringDecoder.decode("", ""))) {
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

    override fun onLocationChanged(location: Location) {
        val helper = primary as LocationHelper
        val listener = secondary as MapEventListener

        helper.toGcj02(location)
        val roundedLat = String.format(
            Locale.ENGLISH,
            StringDecoder.decode("", ""),
            location.latitude
        ).toDoubleOrNull() ?: location.latitude
        val roundedLng = String.format(
            Locale.ENGLISH,
            StringDecoder.decode("", ""),
            location.longitude
        ).toDoubleOrNull() ?: location.longitude

        // The listener gets the same values that are then stored as latitude and longitude.
        listener.onLocationChanged(LatLng(roundedLat, roundedLng))

        AppSettings.latitude = roundedLat
        AppSettings.store.put(roundedLat, StringDecoder.decode("", ""))

        AppSettings.longitude = roundedLng
        AppSettings.store.put(roundedLng, StringDecoder.decode("", ""))

        // A fresh IO scope is created on every update, and the region job is launched in it
        // without waiting for it to finish.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            UpdateRegionJob()()
        }
    }

    // The AdMob native ad of ads.NativeLoadCoroutine (kind 13) has loaded: it is kept with its
    // source id, its price is reported as for the other AdMob formats, and this dispatcher then
    // takes its paid events.
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val source = primary as NativeAdHolder
        val unitId = secondary as String
        source.nativeAd = nativeAd
        source.adSourceId = nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        nativeAd.setOnPaidEventListener(this)
        val average = AdCacheStore.getAverage(unitId)
        val bid = source.bidPrice
        // A bid at or below 1e-9 counts as no bid. The reported price is the bid rounded down to a
        // step that widens as the bid grows, then clamped to at least 0.01. For example, 57.3
        // gives 55, 3.7 gives 3.5, and 0.3 gives 0 and so becomes 0.01. onEcpmReady gets the
        // larger of the bid and the stored average.
        if (bid > 1.0E-9) {
            AdStatStore.putValue(unitId, bid)
            val level = when {
                bid >= 80.0 -> 10.0 * (bid / 10).toInt()
                bid >= 40.0 -> 5.0 * (bid / 5).toInt()
                bid >= 24.0 -> 4.0 * (bid / 4).toInt()
                bid >= 9.0 -> 3.0 * (bid / 3).toInt()
                bid >= 5.0 -> bid.toInt().toDouble()
                else -> 0.5 * (bid / 0.5).toInt()
            }
            source.reportedPrice = if (level < 0.01) 0.01 else level
            source.onEcpmReady(if (bid > average) bid else average)
        } else if (average > 1.0E-9) {
            source.onEcpmReady(average)
        }
        // These two calls run in every case, after any price handling.
        source.onNetworkSelected(AdUtils2.networkIdOf(source.adSourceId))
        source.onAdLoaded2()
    }

    override fun onPaidEvent(adValue: AdValue) {
        val handler = primary as NativeAdHolder
        val unitId = secondary as String

        // adSourceId can still be empty if the load path found none, so it is read again from the
        // stored ad.
        if (handler.adSourceId.isEmpty()) {
            val ad = handler.nativeAd
            val sourceId = ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
            handler.adSourceId = sourceId
        }

        val revenueData = AdUtils2.toRevenue(adValue, handler.adSourceId)

        // This applies only to ads that had a bid. The revenue price is bucketed with the same
        // ladder used for the reported price in onNativeAdLoaded.
        if (handler.bidPrice > 1.0E-9) {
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

            // The raw price is added to the stats only when its bucket differs from the one
            // reported at load. With 55 reported, a price of 58 maps to 55 and is skipped, while
            // 61 maps to 60 and is added.
            if (finalPrice != handler.reportedPrice) {
                AdStatStore.addValue(unitId, price)
            }
        }

        // Revenue is passed on whether or not a bid existed.
        handler.onRevenue(revenueData)
    }
}
