/*
 * After a three-second delay, and once the activity is at least STARTED, dismisses dialogs on
 * whatever activity AppContextProvider reports as current, if there is one.
 */
package com.syrevel.family.ui.me

import androidx.lifecycle.withStarted
import app.context.AppContextProvider
import kotlinx.coroutines.delay
import share.DialogUtils

suspend fun showUmpConsent(activity: MyActivity) {
    delay(3000)
    activity.lifecycle.withStarted(block = {
        val instance = AppContextProvider.currentActivity()
        if (instance != null) {
            DialogUtils.dismissDialogs(instance)
        }
    })
}
