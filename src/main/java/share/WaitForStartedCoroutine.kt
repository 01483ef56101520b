/*
 * Suspends until the activity is at least STARTED, then shows the dialog.
 */
package share

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.withStarted
import app.dialog.LoadingDialog

/**
 * 等待Activity进入STARTED状态后执行显示对话框
 */
suspend fun waitForStarted(
    activity: AppCompatActivity,
    dialog: LoadingDialog
) {
    activity.lifecycle.withStarted(ShowDialogAction(dialog, activity))
}
