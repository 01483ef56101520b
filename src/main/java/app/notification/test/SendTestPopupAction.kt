/*
 * Runs NotifyStyleCoroutine.execute with NotifyStyle.POPUP in a new IO-dispatcher coroutine;
 * invoke returns at once without waiting for it.
 */
package app.notification.test

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SendTestPopupAction: () -> Unit {
    override fun invoke() {

        val dispatcherType = Dispatchers.IO
        val coroutineScope = CoroutineScope(dispatcherType)

        coroutineScope.launch {
            NotifyStyleCoroutine.execute(NotifyStyle.POPUP)
        }

    }
}
