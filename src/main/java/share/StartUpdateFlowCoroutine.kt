/*
 * Starts the Play in-app update flow for a known AppUpdateInfo, using the controller's update
 * manager, activity, update type and request code. It has no suspension points, so it runs
 * straight through in the caller's coroutine.
 */
package share

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import strings.StringDecoder
import app.context.CallerLog as Reporter

/**
 * 启动更新启动流程
 */
suspend fun startUpdateFlow(
    controller: UpdateController,
    updateInfo: AppUpdateInfo
) {
    Reporter.log(StringDecoder.decode("", ""))

    with(controller) {
        try {
            // If updateManager is null, nothing starts. The request code lets the activity match
            // the flow's result.
            updateManager?.startUpdateFlowForResult(
                updateInfo,
                activity,
                AppUpdateOptions.newBuilder(updateType)
                    .setAllowAssetPackDeletion(true)
                    .build(),
                requestCode
            )
        } catch (e: IntentSender.SendIntentException) {
            // Only SendIntentException is caught here; any other exception reaches the caller.
            e.printStackTrace()
        }
    }
}
