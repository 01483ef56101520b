/*
 * Handles a location permission result for refreshAfterPermission. While-in-use or higher starts a
 * location request reported back to the map activity, and always access also sets the result
 * LiveData to false. Any lower level shows a no-permission toast.
 */
package app.map2

import androidx.lifecycle.MutableLiveData
import app.listener.MapEventListener
import app.location3.LocationAccess
import app.map.LocationHelper
import com.blankj.utilcode.util.ToastUtils
import com.locationshare.family.phone.R

class PermissionResultHandler(resultState: MutableLiveData<Boolean>, mapActivity: MapActivity<*>) :
    ((LocationAccess) -> Unit) {
    @JvmField
    val resultLiveData: MutableLiveData<Boolean> = resultState

    @JvmField
    val mapListener: MapEventListener = mapActivity

    override fun invoke(result: LocationAccess) {
        // Handle location access result
        val handleLocationAccess = { access: LocationAccess ->
            if (access >= LocationAccess.whileInUse) {
                if (access >= LocationAccess.always) {
                    resultLiveData.value = false
                }
                val locationProvider = LocationHelper
                // The activity is passed as the MapEventListener that receives the location.
                locationProvider.requestLocation(mapListener)
            } else {
                ToastUtils.showShort(R.string.pt999_map_no_perm)
            }
        }
        handleLocationAccess.invoke(result)
    }
}
