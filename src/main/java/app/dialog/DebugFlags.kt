package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Key listener of [LoadingDialog]: the back key does not close the dialog.
 */
class DebugFlags : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
