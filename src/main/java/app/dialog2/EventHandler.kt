package app.dialog2

import androidx.lifecycle.lifecycleScope
import com.syrevel.family.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * The event step of the dialog flow: once [MainActivity] has started, asks about battery
 * optimisation ([handleBatteryOptimization]), which then goes on with the flow.
 */
class EventHandler {
    fun onActivityStarted(activity: MainActivity) {
        activity.lifecycleScope.launch {
            handleBatteryOptimization(activity)
        }
    }
}
