/*
 * Click handler for the dismiss button that closes the dialog and starts nothing else.
 */
package app.notification.test

import android.view.View

class DismissClick (private val dialog: NotificationTestDialog): (View) -> Unit{
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
