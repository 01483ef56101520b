/*
 * Runs DefineStyleCoroutine.execute with DefineStyle.BODY_ONLY in a new IO-dispatcher coroutine;
 * invoke returns at once without waiting for the result.
 */
package app.notification.test

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SendTestBodyAction: () -> Unit {
    override fun invoke() {

        val dispatcherType = Dispatchers.IO
        val coroutineScope = CoroutineScope(dispatcherType)

        coroutineScope.launch {
            DefineStyleCoroutine.execute(DefineStyle.BODY_ONLY)
        }

    }
}
