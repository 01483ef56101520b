/*
 * Provides a base activity for map screens that holds a GoogleMap, one position marker and a
 * one-shot flag that decides whether the camera follows the next location. Location updates arrive
 * through the MapEventListener methods, which create the marker on the first update and afterwards
 * move it and animate the camera. Permission requests go through a LocationPermissionChecker
 * created in onPreCreate, in foreground or background mode, and each wraps the caller's callback
 * so that PushManager.goingOnPush runs after it. onRequestPermissionsResult turns the system
 * result for request code 109 into a LocationAccess level and passes it to the result callback
 * held by LocationHelper's location client.
 */
package app.map2

import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.context.CallerLog
import app.context.CurrentUserId
import app.dialog.MapTypeDialog
import app.errors.LocationError
import app.errors.PermissionDefinitionsException
import app.listener.MapEventListener
import app.location3.LocationAccess
import app.location3.LocationPermissions
import app.map.LocationHelper
import app.map.addMarker
import app.map.animateToLocation
import app.model.AlertResponse
import app.model.CurrentResponse
import app.model.DailyResponse
import app.model.LocationPoint2
import androidx.core.app.ActivityCompat as PermissionRequester
import app.analytics.AppConfig
import app.base.BaseActivity
import app.prefs.KeyValueStore
import app.prefs.TypeTokens
import app.push.PushManager
import app.state.AppState
import strings.StringDecoder
import share.BackgroundPermissionCallback
import share.ForegroundPermissionCallback
import share.LocationPermissionChecker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.syrevel.family.ui.area.SetAreaActivity
import com.locationshare.family.phone.R
import androidx.viewbinding.ViewBinding

/**
 * Subclasses supply the view binding type. While map is null, every use of it here does nothing.
 */
abstract class MapActivity<T : ViewBinding> : BaseActivity<T>(), MapEventListener {

    @JvmField
    var map: GoogleMap? = null

    @JvmField
    var marker: Marker? = null

    /**
     * Created in onPreCreate; because the property is lateinit, any permission request made before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var mapController: LocationPermissionChecker

    // Whether the next location update may move the camera
    @JvmField
    var autoMoveCamera = true

    /**
     * Returns false only for SetAreaActivity, which never gets a marker; its updates always take
     * the else branch of onLocationChanged.
     */
    open fun shouldShowMarker(): Boolean {
        return this !is SetAreaActivity
    }

    /**
     * Hook that runs once, just before the marker is first added, and only when map is set.
     */
    open fun onMapPrepared() {
    }

    /**
     * Shows the map type picker preselected with the current type, and only while the app is in
     * the foreground. On selection the type is applied to the map at once and saved with saveInt
     * in a KeyValueStore opened for the current user id.
     */
    fun showMapTypeDialog() {
        val dialog = MapTypeDialog { mapType: Int ->
            map?.mapType = mapType
            val settings = KeyValueStore(CurrentUserId.id?.toString())
            settings.getInt(StringDecoder.decode("", ""), 2)
            settings.getLong(StringDecoder.decode("", ""), 0L)
            settings.getLong(StringDecoder.decode("", ""), 0L)
            settings.getLong(StringDecoder.decode("", ""), 0L)
            settings.getObject(LocationPoint2::class.java, StringDecoder.decode("", ""))
            settings.getObject(AlertResponse::class.java, StringDecoder.decode("", ""))
            settings.getObject(LocationPoint2::class.java, StringDecoder.decode("", ""))
            settings.getObject(CurrentResponse::class.java, StringDecoder.decode("", ""))
            settings.getObject(LocationPoint2::class.java, StringDecoder.decode("", ""))
            settings.getObject(DailyResponse::class.java, StringDecoder.decode("", ""))
            settings.getLong(StringDecoder.decode("", ""), 0L)
            val json = settings.kv.getString(StringDecoder.decode("", ""), null)
            if (json != null) {
                val type = TypeTokens.ListToken().type
                Gson().fromJson<List<*>>(json, type)
            }
            settings.saveInt(mapType, StringDecoder.decode("", ""))
        }
        val fragmentManager = supportFragmentManager
        val currentMapType = map?.mapType
        // This is logged before selectedType is assigned, so it records the dialog's previous
        // value.
        CallerLog.d(StringDecoder.decode("", "") + dialog.selectedType)
        dialog.selectedType = currentMapType
        // In the background the dialog is not shown, so nothing is saved.
        if (AppState.isForeground) {
            dialog.show(fragmentManager, StringDecoder.decode("", ""))
        }
    }

    // Moves the camera to the given location, or to the default location when none is given
    fun moveCameraToLocation(latLng: LatLng?) {
        // Example: with autoMoveCamera false the call only restores the flag to true; with a null
        // latLng it jumps to the AppConfig default point at zoom 16.
        if (autoMoveCamera) {
            val target = latLng ?: LatLng(AppConfig.defaultLatitude, AppConfig.defaultLongitude)
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16.0f))
        }
        autoMoveCamera = true
    }

    override fun onLocationChanged(latLng: LatLng) {
        // The first update with no marker creates one. If map is still null, the marker stays null
        // and this branch runs again on the next update. The current autoMoveCamera value decides
        // whether addMarker also moves the camera.
        if (marker == null && this.shouldShowMarker()) {
            marker = map?.let {
                onMapPrepared()
                it.addMarker(
                    latLng.latitude,
                    latLng.longitude,
                    R.mipmap.anchor_mark,
                    autoMoveCamera
                )
            }
        } else {
            // Runs once the marker exists or when markers are not shown; the camera is animated
            // here without checking autoMoveCamera.
            marker?.position = LatLng(latLng.latitude, latLng.longitude)
            map?.animateToLocation(latLng.latitude, latLng.longitude)
        }
        autoMoveCamera = true
    }

    override fun onFail(code: Int, message: String) {
        // Failures are only logged with their code and message.
        CallerLog.d(StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + message)
    }

    // Request location permission with the background flag, then request location
    fun refreshAfterPermission(resultState: MutableLiveData<Boolean>, mapActivity: MapActivity<*>) {
        // Background mode: PermissionResultHandler requests a location for mapActivity once at
        // least while-in-use access is granted.
        this.requestLocationPermissionStrict(
            PermissionResultHandler(resultState, mapActivity)
        )
    }

    // Request location permission, then request location
    fun retryPermissionRequest(resultState: MutableLiveData<Boolean>, mapActivity: MapActivity<*>) {
        // Foreground mode, with a handler that reacts to the result in the same way.
        this.requestLocationPermission(PermissionRetryHandler(resultState, mapActivity))
    }

    // Request location with default callback
    fun requestLocationPermission(callback: ((LocationAccess) -> Unit)?) {
        val defaultCallback = DefaultCallback(callback)
        // The flag is set before check starts, so the foreground mode is already in place for this
        // request. The callback may be null; DefaultCallback still runs goingOnPush.
        mapController.isBackgroundRequest = false
        mapController.permissionHelper.check(
            ForegroundPermissionCallback(mapController, defaultCallback)
        )
    }

    // Request location with non-default callback
    fun requestLocationPermissionStrict(callback: ((LocationAccess) -> Unit)?) {
        val nonDefaultCallback = NonDefaultCallback(callback)
        // Same order as the foreground request, but with the background flag and the background
        // permission callback.
        mapController.isBackgroundRequest = true
        mapController.permissionHelper.check(
            BackgroundPermissionCallback(mapController, nonDefaultCallback)
        )
    }

    /**
     * Final, so subclasses cannot replace the creation of mapController.
     */
    final override fun onPreCreate() {
        this.mapController = LocationPermissionChecker(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val locationPermissions = LocationHelper.getLocationClient().permissions
        // Only the location permission request is handled here
        if (requestCode != 109) {
            return
        }
        // The activity is held through a weak reference. If it is gone, the error callback
        // receives activityMissing and no access result is reported.
        val activityRef = locationPermissions.activityRef
        if (activityRef == null || activityRef.get() == null) {
            locationPermissions.errorCallbackRef?.get()?.onError(LocationError.activityMissing)
            return
        }
        // The location permissions declared in the manifest decide which entries of this result
        // count. If they cannot be read, permissionDefinitionsNotFound is reported instead.
        val manifestPermissions = try {
            LocationPermissions.permissionsFromManifest(activityRef.get())
        } catch (e: PermissionDefinitionsException) {
            locationPermissions.errorCallbackRef?.get()
                ?.onError(LocationError.permissionDefinitionsNotFound)
            return
        }
        // An empty result, such as from a cancelled request, ends here without any callback.
        if (grantResults.isEmpty()) {
            return
        }
        var access = LocationAccess.denied
        var partOfResult = false
        var granted = false
        var showRationale = false
        // Across the manifest permissions: any one present in the result makes it relevant, any
        // one granted (value 0) counts as granted, and any one for which a rationale should be
        // shown prevents deniedForever.
        for (permission in manifestPermissions) {
            val index = permissions.indexOf(permission)
            if (index >= 0) {
                partOfResult = true
            }
            if (index >= 0 && grantResults[index] == 0) {
                granted = true
            }
            if (PermissionRequester.shouldShowRequestPermissionRationale(activityRef.get()!!, permission)) {
                showRationale = true
            }
        }
        // If none of the manifest permissions were part of this request, no result is reported.
        if (!partOfResult) {
            return
        }
        if (granted) {
            // Example on SDK 30: fine and coarse location with grants [0, -1] and no background
            // entry give whileInUse, and a granted ACCESS_BACKGROUND_LOCATION entry gives always.
            // Below SDK 29, any grant gives always.
            access = if (Build.VERSION.SDK_INT >= 29) {
                val backgroundIndex =
                    permissions.indexOf("android.permission.ACCESS_BACKGROUND_LOCATION")
                if (backgroundIndex >= 0 && grantResults[backgroundIndex] == 0) {
                    LocationAccess.always
                } else {
                    LocationAccess.whileInUse
                }
            } else {
                LocationAccess.always
            }
        } else if (!showRationale) {
            // Not granted and no rationale for any permission gives deniedForever; with a
            // rationale, access stays denied.
            access = LocationAccess.deniedForever
        }
        locationPermissions.resultCallbackRef?.get()?.onResult(access)
    }

    /**
     * Used by the background-mode request. It forwards the access level, then calls
     * PushManager.goingOnPush even when no callback was given.
     */
    class NonDefaultCallback(private val callback: ((LocationAccess) -> Unit)?) :
        ((LocationAccess) -> Unit) {
        override fun invoke(access: LocationAccess) {
            callback?.invoke(access)
            PushManager.goingOnPush()
        }
    }

    /**
     * Used by the foreground-mode request and behaves the same as NonDefaultCallback.
     */
    class DefaultCallback(private val callback: ((LocationAccess) -> Unit)?) :
        ((LocationAccess) -> Unit) {
        override fun invoke(access: LocationAccess) {
            callback?.invoke(access)
            PushManager.goingOnPush()
        }
    }
}
