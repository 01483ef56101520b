/*
 * Shows an interstitial at the custom map point placement, passing an InstructionsCallback for
 * activity.
 */
package com.syrevel.family.ui

import ad.AdCenter

import placement.AdPlacement

suspend fun InstructionsFlowCoroutine(activity: MainActivity) {
    val callback = InstructionsCallback(activity)
    AdCenter.instance.showInterstitial(activity, AdPlacement.CUSTOM_MAP_POINT, callback)
}
