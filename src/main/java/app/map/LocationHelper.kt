package app.map

import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.context.CallerLog
import app.core.AppContext
import app.dispatch.EventDispatcher
import app.errors.LocationError
import app.errors.PermissionDefinitionsException
import providers.LocationManagerProvider
import providers.PlayServicesLocationProvider
import providers.ServiceStatusListener
import app.location2.LocationRequestManager
import app.location3.LocationAccess
import app.listener.MapEventListener
import app.options.ProviderOptions
import app.prefs.AppSettings
import app.report.ReportUtils
import strings.StringDecoder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object LocationHelper {

    // Checks for each region whether the current position lies inside it and reports when the state changed.
    suspend fun updateRegionsInner() {
        CallerLog.logWithCaller(StringDecoder.decode("", ""))
        val filters = AppSettings.records ?: emptyList()
        CallerLog.logWithCaller(StringDecoder.decode("", "") + filters)
        if (filters.isEmpty()) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return
        }
        val lat = AppSettings.latitude
        val lng = AppSettings.longitude
        CallerLog.logWithCaller(
            StringDecoder.decode("", "") +
                lat + StringDecoder.decode("", "") + lng
        )
        val groups = filters.groupBy { it.userId }
        var needsReport = false
        groups.keys.forEach { key ->
            val region = groups[key]
            val state = emptyList<Long>().toMutableList()
            val currentState = state.contains(key)
            CallerLog.logWithCaller(
                StringDecoder.decode("", "") +
                    key + StringDecoder.decode("", "") + currentState
            )
            var inRegion = false
            (region ?: emptyList()).forEach {
                if (it.isWithinDistance(lat, lng)) {
                    inRegion = true
                }
            }
            if (currentState != inRegion) {
                CallerLog.logWithCaller(
                    StringDecoder.decode("", "") +
                        key + StringDecoder.decode("", "")
                )
                if (currentState) {
                    state.remove(key)
                } else if (key != null) {
                    state.add(key)
                }
                needsReport = true
            }
        }

        if (needsReport) {
            ReportUtils.reportLocation()
        }
    }

    // Shifts the coordinates in place when they lie inside the bounding box below.
    fun toGcj02(location: Location) {
        if (location.longitude < 72.004 ||
            location.longitude > 137.8347
        ) return
        if (location.latitude < 0.8293 ||
            location.latitude > 55.8271
        ) return
        var dLat = transformLat(
            location.longitude - 105.0,
            location.latitude - 35.0
        )
        var dLng = transformLon(
            location.longitude - 105.0,
            location.latitude - 35.0
        )
        val radLat = Math.PI * (location.latitude / 180.0)
        var magic = sin(radLat)
        magic = 1 - 0.00669342162296594323 * magic * magic
        val sqrtMagic = Math.sqrt(magic)
        dLat = dLat * 180.0 /
            ((6335552.717000426 / (magic * sqrtMagic) * Math.PI))
        dLng = dLng * 180.0 / (6378245.0 / sqrtMagic *
            Math.cos(radLat) * Math.PI)
        location.latitude += dLat
        location.longitude += dLng
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y +
            0.2 * y * y + 0.1 * x * y + 0.2 *
            sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * Math.PI) +
            20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * Math.PI) +
            40.0 * sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * Math.PI) +
            320 * sin(y * Math.PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y +
            0.1 * x * x + 0.1 * x * y + 0.1 *
            sqrt(abs(x))
        ret +=
            (20.0 * sin(6.0 * x * Math.PI) + 20.0 *
                sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret +=
            (20.0 * sin(x * Math.PI) + 40.0 *
                sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
        ret +=
            (150.0 * sin(x / 12.0 * Math.PI) + 300.0 *
                sin(x / 30.0 * Math.PI)) * 2.0 / 3.0
        return ret
    }

    val errorCodeNoLocation = -2
    val errorCodeInvalid = -3

    private val clientLazy = lazy {
        LocationRequestManager()
    }

    fun getLocationClient() = clientLazy.value

    // Callers reach the helper as LocationHelper.instance
    val instance: LocationHelper
        get() = this

    fun hasForegroundLocationPermission() =
        try {
            getLocationClient()
                .permissions
                .getAccessLevel(AppContext.getAppContext().applicationContext)
        } catch (tr: PermissionDefinitionsException) {
            tr.printStackTrace()
            LocationAccess.denied
        } >= LocationAccess.whileInUse

    fun hasBackgroundLocationPermission() =
        try {
            getLocationClient()
                .permissions
                .getAccessLevel(AppContext.getAppContext().applicationContext)
        } catch (tr: PermissionDefinitionsException) {
            tr.printStackTrace()
            LocationAccess.denied
        } >= LocationAccess.always

    suspend fun checkLocationSettings() =
        suspendCoroutine<Boolean> { cont ->
            getLocationClient()
            val context = AppContext.getAppContext()
            val result = PermissionResultCallback(cont)
            if (context == null) {
                result.onServiceError()
            }
            val isPlayServices = try {
                GoogleApiAvailability
                    .getInstance()
                    .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            } catch (tr: NoClassDefFoundError) {
                false
            }
            val provider = if (isPlayServices)
                PlayServicesLocationProvider(context, null) else
                LocationManagerProvider(context, null)
            provider.checkServiceEnabled(result)
        }

    fun requestLocation(listener: MapEventListener) {
        getLocationClient().requestLocation(
            AppContext.getAppContext(),
            false,
            ProviderOptions(),
            UUID.randomUUID().toString(),
            true,
            EventDispatcher(10, this, listener),
            PlayServicesCallback(this, listener)
        )
    }

    suspend fun getGeoAddressResult(lat: Double?, lng: Double?) =
        reverseGeocode(lat ?: 0.0, lng ?: 0.0)?.let { addr ->
            try {
                addr.getAddressLine(0)
            } catch (tr: Exception) {
                tr.printStackTrace()
                (if (addr.locality != null) addr.locality + "," else "") +
                    (if (addr.subAdminArea != null) addr.subAdminArea + "," else "") +
                    (if (addr.adminArea != null) addr.adminArea + "," else "") +
                    addr.countryCode
            }
        } ?: ""

    suspend fun getAddressName(lat: Double, lng: Double) =
        with(StringBuilder()) {
            try {
                reverseGeocode(lat, lng)?.let { place ->
                    if (!(place.subLocality == null || place.subLocality.length == 0)) {
                        append(place.subLocality + " ")
                    }
                    if (!(place.locality == null || place.locality.length == 0) && place.subLocality != place.locality) {
                        append(place.locality + " ")
                    }
                    if (!(place.adminArea == null || place.adminArea.length == 0) && place.adminArea != place.locality) {
                        append(place.adminArea)
                    }
                }
            } catch (tr: Exception) {
                tr.printStackTrace()
            }
            toString()
        }

    suspend fun canGetLocation() = withContext(Dispatchers.IO) {
        return@withContext checkLocationSettings() &&
            hasForegroundLocationPermission()
    }

    class UpdateRegionJob {

        suspend operator fun invoke() = updateRegionsInner()
    }

    suspend fun requestLocationPermission(activity: FragmentActivity) =
        suspendCoroutine<LocationAccess> { cont ->
            if (AppSettings.sessionCount >= 2) {
                cont.resume(LocationAccess.deniedForever)
            } else {
                val client = getLocationClient()
                val onGranted = TaskExecutor(cont)
                val onError = NtpResult(cont)
                try {
                    client.permissions.requestLocationPermissions(
                        activity,
                        onGranted,
                        onError
                    )
                } catch (tr: PermissionDefinitionsException) {
                    onError.onError(LocationError.permissionDefinitionsNotFound)
                }
            }
        }

    suspend fun reverseGeocode(lat: Double, lng: Double): Address? {
        val geocoder = Geocoder(AppContext.getAppContext())
        return CoroutineScope(Dispatchers.IO).async {
            geocoder
                .getFromLocation(lat, lng, 1)
                ?.firstOrNull()
        }.await()
    }

    private class PermissionResultCallback(
        val cont: Continuation<Boolean>
    ) : ServiceStatusListener {

        override fun onServiceStatus(enabled: Boolean) = cont.resume(enabled)

        override fun onServiceError() = cont.resume(false)
    }
}
