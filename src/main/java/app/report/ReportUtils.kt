package app.report

import android.content.IntentFilter
import api.CommonRequest
import app.context.CallerLog
import app.context.SystemUtils
import app.core.AppContext
import app.map.LocationHelper
import app.map.MyLocationJob
import app.model.Coordinate
import app.model.ElevationPath as LocationReport
import app.prefs.AppSettings
import strings.StringDecoder
import time.Clock
import com.google.android.gms.maps.model.LatLng
import com.syrevel.family.db.RoomMr
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import share.ShareListUtils

object ReportUtils {
    suspend fun reportHearBeatServer() {
        CallerLog.logWithCaller(StringDecoder.decode("", ""))
        val list = RoomMr.getInstance().getSettingsDao().getAll()
        val locations = list ?: ArrayList()
        val context = AppContext.get()
        val intent = context.registerReceiver(null, IntentFilter(StringDecoder.decode("", "")))
        val level = intent?.getIntExtra(StringDecoder.decode("", ""), -1) ?: 0
        val report = LocationReport(level, locations)
        val response = CommonRequest.report(report)
        if (response.code == 0) {
            CallerLog.logWithCaller(StringDecoder.decode("", "") + report)
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
        }
        if (response.code != 0) {
            CallerLog.logWithCaller(StringDecoder.decode("", "") + report)
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
        }
    }

    suspend fun reportLocation(): Boolean {
        val instance = LocationHelper
        if (!instance.canGetLocation()) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return false
        }
        if (ShareListUtils.INSTANCE.unShareAny()) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return false
        }
        val lastKnownLocation = withContext(Dispatchers.IO) { MyLocationJob()() }
        if (lastKnownLocation == null) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return false
        }
        if (!saveLocation(lastKnownLocation.latitude, lastKnownLocation.longitude)) {
            return false
        }
        reportLocationServer()
        return true
    }

    suspend fun reportLocationServer() {
        CallerLog.logWithCaller(StringDecoder.decode("", ""))
        val list = RoomMr.getInstance().getSettingsDao().getAll()
        val locations = list ?: ArrayList()
        val context = AppContext.get()
        val intent = context.registerReceiver(null, IntentFilter(StringDecoder.decode("", "")))
        val level = intent?.getIntExtra(StringDecoder.decode("", ""), -1) ?: 0
        val report = LocationReport(level, locations)
        val response = CommonRequest.report(report)
        if (response.code == 0) {
            CallerLog.logWithCaller(StringDecoder.decode("", "") + report)
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
        }
        if (response.code != 0) {
            CallerLog.logWithCaller(StringDecoder.decode("", "") + report)
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
        }
    }

    suspend fun saveLocation(d: Double, d2: Double): Boolean {
        val moved: Boolean
        val coordinate = AppSettings.session
        if (coordinate != null) {
            val lastLatLng = LatLng(coordinate.lat, coordinate.lon)
            val distance = SystemUtils.distance(d, d2, lastLatLng.latitude, lastLatLng.longitude)
            // A new sample is only stored when it lies more than 10 away from the last one
            if (distance > 10.0) {
                CallerLog.logWithCaller(StringDecoder.decode("", ""))
                moved = true
            } else {
                CallerLog.logWithCaller(StringDecoder.decode("", ""))
                moved = false
            }
        } else {
            moved = true
        }
        if (!moved) {
            return false
        }
        val locale = Locale.ENGLISH
        val format = String.format(locale, StringDecoder.decode("", ""), d)
        val latitudeValue = format.toDouble()
        val format2 = String.format(locale, StringDecoder.decode("", ""), d2)
        val longitudeValue = format2.toDouble()
        val sample = Coordinate(latitudeValue, longitudeValue, Clock.now())
        RoomMr.getInstance().getSettingsDao().insertSample(sample)
        AppSettings.session = sample
        AppSettings.save(sample, StringDecoder.decode("", ""))
        return true
    }
}
