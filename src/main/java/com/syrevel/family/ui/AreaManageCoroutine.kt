/*
 * Shows an interstitial ad at the area-manage placement from MainActivity, passing in an
 * AreaManageCallback whose reset opens the area screen.
 */
package com.syrevel.family.ui

import ad.AdCenter
import placement.AdPlacement

class AreaManageCoroutine(private val activity: MainActivity) {

    suspend fun run() {
        AdCenter.instance.showInterstitial(
            activity,
            AdPlacement.AREA_MANAGE,
            AreaManageCallback(activity)
        )
    }
}
