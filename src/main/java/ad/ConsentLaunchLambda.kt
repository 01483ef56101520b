/*
 * Wraps an activity, its preferences and a key as a no-argument function that starts the consent
 * coroutine each time it is called and returns that coroutine's Job.
 */
package ad

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job

/**
 * Starts [umpConsent] in the activity's lifecycle scope.
 */
class ConsentLaunchLambda(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val prefs: android.content.SharedPreferences,
    private val key: String,
) : () -> kotlinx.coroutines.Job {
    override fun invoke(): kotlinx.coroutines.Job {
        // launchWhenStarted pauses the block while the activity is below STARTED.
        return activity.lifecycleScope.launchWhenStarted {
            umpConsent(activity, prefs, key)
        }
    }
}
