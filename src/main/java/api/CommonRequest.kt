package api

import app.context.AppContextProvider
import app.model.AlertResponse
import app.model.AppUpdate
import app.model.CurrentResponse
import app.model.DailyResponse
import app.model.ElevationPath
import app.model.LocationPoint2
import app.model.LocationPointList
import app.model.MemberLocation
import app.model.Place
import app.model.ShareResponse
import app.model.TargetUser
import app.model.UserIdsRequest
import app.prefs.AppSettings
import com.syrevel.family.db.RoomMr
import n8.DialogCallback
import util.ContextUtil

/** The backend calls several screens and jobs share (through ApiClient.request). */
object CommonRequest {

    /** Sends the stored location samples with the battery level; the answer's focus list becomes AppSettings.records. */
    suspend fun report(report: ElevationPath): ApiResponse<ShareResponse> {
        val response = ApiClient.request { savePlace(report) }
        if (response.code == 0) {
            response.data?.focus?.let { AppSettings.records = it }
        }
        return response
    }

    suspend fun getPositionUser(ids: List<Long>): LocationPointList? =
        ApiClient.request { getPlaceUser(UserIdsRequest(ids)) }.data

    /** The friends list; empty when the request fails (the screens observe it as a list). */
    suspend fun requestSharedList(): List<MemberLocation> =
        ApiClient.request { getSharedList() }.data?.filterNotNull() ?: emptyList()

    /** My areas: the server's list, or the ones kept in the local area table when the request fails. */
    suspend fun getPlaceList(): List<Place>? {
        val response = ApiClient.request { getFollowList() }
        return if (response.code == 0) response.data?.filterNotNull() else RoomMr.getInstance().messageDao.getAllLocations()
    }

    suspend fun getObtainPosition(targetUserId: Long): ApiResponse<Any> =
        ApiClient.request { obtainPlace(TargetUser(targetUserId)) }

    /** Weather of a user's position; time is not sent. */
    suspend fun getWeatherCurrent(userId: Long, time: Long, lat: Double, lon: Double): CurrentResponse? =
        ApiClient.request { getCurrentWeather(LocationPoint2(lat, lon, userId)) }.data

    suspend fun getWeatherDaily(userId: Long, time: Long, lat: Double, lon: Double): DailyResponse? =
        ApiClient.request { getDailyWeather(LocationPoint2(lat, lon, userId)) }.data

    suspend fun getDailyWeather(userId: Long, time: Long, lat: Double, lon: Double): DailyResponse? =
        getWeatherDaily(userId, time, lat, lon)

    suspend fun getWeatherAlerts(userId: Long, time: Long, lat: Double, lon: Double): AlertResponse? =
        ApiClient.request { getWeatherAlerts(LocationPoint2(lat, lon, userId)) }.data

    /** Offers a newer version than the installed one, else lets the queue go on. */
    suspend fun getUpdateVersion(callback: DialogCallback) {
        val response = ApiClient.request { getVersion() }
        val update: AppUpdate? = response.data
        val installed = ContextUtil.getVersionCode(AppContextProvider.getAppContext())
        if (response.code == 0 && update != null && update.versionNumber > installed) {
            callback.onUpdateChosen(update)
        } else {
            callback.showUpdateDialog()
        }
    }
}
