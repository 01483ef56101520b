/*
 * Handles a location-permission result: at whileInUse access or higher it asks LocationHelper for
 * a location, and below that it shows a short toast instead.
 */
package com.syrevel.family.ui.me

import app.location3.LocationAccess
import app.map.LocationHelper
import com.blankj.utilcode.util.ToastUtils
import com.locationshare.family.phone.R

class LocationPermissionCallback(private val activity: MyActivity) :
    (LocationAccess) -> Unit {
    override fun invoke(state: LocationAccess) {
        if (state >= LocationAccess.whileInUse) {
            LocationHelper.requestLocation(activity)
        } else {
            ToastUtils.showShort(activity.getString(R.string.pt999_myinfo_wea_locate))
        }
    }
}
