/*
 * Runs DefineStyleCoroutine.execute with DefineStyle.TITLE_ONLY in a new IO-dispatcher coroutine;
 * invoke returns at once without waiting for the result.
 */
package app.notification.test

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SendTestTitleAction: () -> Unit {
    override fun invoke() {

        val dispatcherType = Dispatchers.IO
        val coroutineScope = CoroutineScope(dispatcherType)

        coroutineScope.launch {
            DefineStyleCoroutine.execute(DefineStyle.TITLE_ONLY)
        }

    }
}
