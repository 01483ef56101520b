package app.dialog2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.syrevel.family.ui.MainActivity

/**
 * Waits until [activity] has started, then runs the event step of the dialog flow once.
 */
class ActivityEventRecorder(private val activity: MainActivity) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        EventHandler().onActivityStarted(activity)
    }
}
