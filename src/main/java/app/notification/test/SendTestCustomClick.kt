/*
 * Click handler for the custom button: dismisses the dialog, then runs SendTestCustomAction.
 */
package app.notification.test

import android.view.View

class SendTestCustomClick (private val dialog: NotificationTestDialog): (View) -> Unit{
    override fun invoke(view: View) {

        NotificationTestDialog.dismissThen(dialog, SendTestCustomAction)

    }
}
