/*
 * Stand-in for the start-up hook MyApplication.attachBaseContext calls (startup.ContextSetup.setup); its code is not
 * in the tree and belongs to the packed build, not to the app. It has nothing to set up here.
 */
package startup

import android.content.Context

object ContextSetup {
    @JvmStatic
    fun setup(context: Context) {
    }
}
