/*
 * Reacts to a permission state by setting the view model's hasNotice flag to whether access
 * reaches always, then requests a location when access is at least whileInUse.
 */
package com.syrevel.family.ui.me

import app.location3.LocationAccess
import app.map.LocationHelper

class PermissionStateObserver(private val activity: MyActivity) :
    (LocationAccess) -> Unit {
    override fun invoke(state: LocationAccess) {
        val viewModel = activity.meViewModel
        viewModel.hasNotice.value = state >= LocationAccess.always

        if (state >= LocationAccess.whileInUse) {
            LocationHelper.requestLocation(activity)
        }
    }
}
