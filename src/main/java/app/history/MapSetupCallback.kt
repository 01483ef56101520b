/*
 * Configures a newly ready GoogleMap for one of three screens, chosen by the mode passed in: 0 for
 * MainActivity, 1 for SetAreaActivity and any other value for FriendsMapActivity. Each branch
 * casts the target to its screen type, gives the map to that activity, hides some map controls,
 * and reads the saved map type plus cached location and weather data from a per-user
 * KeyValueStore. The main screen then centers through LocationHelper. The area screen centers on
 * the area or on the saved coordinates. The friends screen wires up click handling and loads
 * friends. The area and friends screens also install camera-idle listeners.
 */
package app.history

import app.callback.CallbackAdapter
import app.callback.MapCallbackAdapter
import app.context.CurrentUserId
import app.friends.ui.FriendsLoader
import app.location.WeatherMarkerWindow
import app.map.LocationHelper
import app.map2.MapActivity
import app.model.AlertResponse
import app.model.CurrentResponse
import app.model.DailyResponse
import app.model.LocationPoint2
import app.prefs.AppSettings
import app.prefs.KeyValueStore
import app.prefs.TypeTokens.ListToken as ListTypeToken
import strings.StringDecoder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.syrevel.family.ui.MainActivity
import com.syrevel.family.ui.area.SetAreaActivity
import com.syrevel.family.ui.friends.FriendsMapActivity
import kotlinx.coroutines.launch

/**
 * mode must match the concrete type of target, because onMapReady casts target according to mode.
 */
class MapSetupCallback(
    private val target: MapActivity<*>,
    private val mode: Int
) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        // 相当于 onMapReady 的主体逻辑
        when (mode) {
            // ⚠️ 先检查是哪一个 MapsActivity
            0 -> {
                // After this cast, target is smart-cast to MainActivity; mode 0 with any other
                // activity throws ClassCastException here.
                target as MainActivity
                val activity = target
                // The activity keeps this reference, and MapTypeUpdater later reads it to change
                // the map type.
                activity.map = googleMap

                // Every button and gesture is turned off on this screen, so the user cannot pan,
                // zoom, tilt or rotate, and the camera moves only from code.
                googleMap.uiSettings.isZoomControlsEnabled = false
                googleMap.uiSettings.isCompassEnabled = false
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                googleMap.uiSettings.isIndoorLevelPickerEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false
                googleMap.uiSettings.isZoomGesturesEnabled = false
                googleMap.uiSettings.isScrollGesturesEnabled = false
                googleMap.uiSettings.isTiltGesturesEnabled = false
                googleMap.uiSettings.isRotateGesturesEnabled = false

                // Settings are per user: the store is opened with the current user id as text, or
                // with null when no id is set.
                val kv = KeyValueStore(CurrentUserId.id?.toString())

                // Satellite is used when no map type has been saved.
                val mapType = kv.getInt(StringDecoder.decode("", ""), GoogleMap.MAP_TYPE_SATELLITE)

                kv.getLong(StringDecoder.decode("", ""), 0L)
                kv.getLong(StringDecoder.decode("", ""), 0L)
                kv.getLong(StringDecoder.decode("", ""), 0L)

                // The nullable casts accept a null result from getObject, but a stored object of
                // another class would throw ClassCastException.
                val ignoredLocationPoints = kv.getObject(
                    LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?

                val cachedAlerts = kv.getObject(
                    AlertResponse::class.java, StringDecoder.decode("", "")) as AlertResponse?

                val cachedLocationPoints = kv.getObject(
                    LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?

                val forecast = kv.getObject(
                    CurrentResponse::class.java, StringDecoder.decode("", "")) as CurrentResponse?

                val forecastLocationPoints = kv.getObject(
                    LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?
                val dailyForecast =
                    kv.getObject(DailyResponse::class.java, StringDecoder.decode("", "")) as DailyResponse?
                kv.getLong(StringDecoder.decode("", ""), 0L)

                // The raw string is read from the underlying store, and null means nothing is
                // saved, so no parsing is tried.
                val windChartDataStr: String? = kv.kv.getString(StringDecoder.decode("", ""), null)
                if (windChartDataStr != null) {
                    // runCatching turns malformed JSON into null on this screen, while the other
                    // two branches parse without this guard.
                    val list = runCatching { Gson().fromJson<List<*>>(windChartDataStr, ListTypeToken().type) }.getOrNull()
                }


                // This restores the map type the user last saved.
                googleMap.mapType = mapType ?: GoogleMap.MAP_TYPE_SATELLITE


                val locationHelper = LocationHelper.instance

                // With foreground permission, the activity is passed to LocationHelper to request
                // a position; without it, moveCameraToLocation receives null instead of a
                // position.
                if (locationHelper.hasForegroundLocationPermission()) {

                    locationHelper.requestLocation(activity)
                } else {

                    activity.moveCameraToLocation(null)
                }
            }
            1 -> {
                // Same smart-cast rule as mode 0: mode 1 requires a SetAreaActivity.
                target as SetAreaActivity
                val activity = target
                activity.map = googleMap


                // The same per-user store is read as on the main screen.
                val kv = KeyValueStore(CurrentUserId.id?.toString())

                val mapType = kv.getInt(StringDecoder.decode("", ""), GoogleMap.MAP_TYPE_SATELLITE)

                kv.getLong(StringDecoder.decode("", ""), 0L)
                kv.getLong(StringDecoder.decode("", ""), 0L)
                kv.getLong(StringDecoder.decode("", ""), 0L)

                val ignoredLocationPoints = kv.getObject(
                    LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?

                val cachedAlerts = kv.getObject(
                    AlertResponse::class.java, StringDecoder.decode("", "")) as AlertResponse?

                val cachedLocationPoints = kv.getObject(
                    LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?

                val forecast = kv.getObject(
                    CurrentResponse::class.java, StringDecoder.decode("", "")) as CurrentResponse?

                val forecastLocationPoints = kv.getObject(
                    LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?
                val dailyForecast =
                    kv.getObject(DailyResponse::class.java, StringDecoder.decode("", "")) as DailyResponse?
                kv.getLong(StringDecoder.decode("", ""), 0L)

                val windChartDataStr: String? = kv.kv.getString(StringDecoder.decode("", ""), null)
                if (windChartDataStr != null) {
                    // On this screen, malformed JSON throws out of onMapReady.
                    val list = Gson().fromJson<List<*>>(windChartDataStr, ListTypeToken().type)
                }

                googleMap.mapType = mapType ?: GoogleMap.MAP_TYPE_SATELLITE
                // Only the zoom and my-location buttons are hidden, so gestures stay on for
                // choosing an area.
                googleMap.uiSettings.isZoomControlsEnabled = false
                googleMap.uiSettings.isMyLocationButtonEnabled = false

                // A new area passes null. An existing area centers on its own coordinates and
                // falls back to the saved ones one field at a time, so an area with lat 48.1 and a
                // null lon uses 48.1 with AppSettings.longitude.
                val center = if (activity.isNewArea) null else {
                    val lat = activity.initialArea?.lat ?: AppSettings.latitude
                    val lon = activity.initialArea?.lon ?: AppSettings.longitude
                    LatLng(lat, lon)
                }
                activity.moveCameraToLocation(center)

                // Each time the camera stops moving, a CallbackAdapter built with this activity
                // and map receives the event.
                googleMap.setOnCameraIdleListener(
                    CallbackAdapter(
                        14,
                        activity,
                        googleMap
                    )
                )
            }
            else -> {
                // Every mode other than 0 or 1 lands here, so the target must be a
                // FriendsMapActivity.
                target as FriendsMapActivity

                val activity = target
                // 1. マーカークリック
                googleMap.setOnMarkerClickListener(activity)
                // 2. マップ空き地クリック
                googleMap.setOnMapClickListener(activity)
                // 3. マーカー吹き出しのクリック
                googleMap.setOnInfoWindowClickListener(activity)


                // Marker info windows are drawn by WeatherMarkerWindow instead of the default
                // bubble.
                googleMap.setInfoWindowAdapter(WeatherMarkerWindow())



                activity.map = googleMap
                val loc = LatLng(AppSettings.latitude, AppSettings.longitude)

                // The camera starts at the saved coordinates at zoom 16 before any friend data
                // arrives.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 16.0f))


                val kv = KeyValueStore(CurrentUserId.id?.toString())

                val mapType = kv.getInt(StringDecoder.decode("", ""), GoogleMap.MAP_TYPE_SATELLITE)

                kv.getLong(StringDecoder.decode("", ""), 0L)
                kv.getLong(StringDecoder.decode("", ""), 0L)
                kv.getLong(StringDecoder.decode("", ""), 0L)

                val ignoredLocationPoints = kv.getObject(
                    LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?

                val cachedAlerts = kv.getObject(
                    AlertResponse::class.java, StringDecoder.decode("", "")) as AlertResponse?

                val cachedLocationPoints = kv.getObject(
                    LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?

                val forecast = kv.getObject(
                    CurrentResponse::class.java, StringDecoder.decode("", "")) as CurrentResponse?

                val forecastLocationPoints = kv.getObject(
                    LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?
                val dailyForecast =
                    kv.getObject(DailyResponse::class.java, StringDecoder.decode("", "")) as DailyResponse?
                kv.getLong(StringDecoder.decode("", ""), 0L)

                val windChartDataStr: String? = kv.kv.getString(StringDecoder.decode("", ""), null)
                if (windChartDataStr != null) {
                    // As on the area screen, malformed JSON throws here.
                    val list = Gson().fromJson<List<*>>(windChartDataStr, ListTypeToken().type)
                }


                googleMap.mapType = mapType ?: GoogleMap.MAP_TYPE_SATELLITE
                // Gestures stay enabled on this screen; only the buttons, compass and toolbar are
                // hidden.
                googleMap.uiSettings.isZoomControlsEnabled = false
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                googleMap.uiSettings.isCompassEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false

                // The friends load runs in a coroutine on the activity's scope and finishes after
                // onMapReady returns, while updateMarkers below runs at once without waiting for
                // it.
                activity.launch {
                    val loc = FriendsLoader(activity).load().toList()
                }

                activity.updateMarkers()


                // Camera-idle events go to a MapCallbackAdapter built with this activity and map.
                googleMap.setOnCameraIdleListener(
                    MapCallbackAdapter(
                        11,
                        activity,
                        googleMap
                    )
                )
            }
        }
    }
}
