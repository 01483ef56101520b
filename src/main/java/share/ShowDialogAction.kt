/*
 * Shows the loading dialog through the activity's support fragment manager when it is invoked.
 */
package share

import androidx.appcompat.app.AppCompatActivity
import app.dialog.LoadingDialog

/**
 * 显示对话框操作
 */
class ShowDialogAction(private val dialog: LoadingDialog, private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        dialog.showDialog(activity.supportFragmentManager)
    }
}
