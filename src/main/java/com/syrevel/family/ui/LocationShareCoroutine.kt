/*
 * Shows an interstitial ad at the location-share placement from MainActivity, passing in a
 * LocationShareCallback whose reset opens the sharing screen.
 */
package com.syrevel.family.ui

import ad.AdCenter
import placement.AdPlacement

class LocationShareCoroutine(private val activity: MainActivity) {

    suspend fun run() {
        AdCenter.instance.showInterstitial(
            activity,
            AdPlacement.LOCATION_SHARE,
            LocationShareCallback(activity)
        )
    }
}
