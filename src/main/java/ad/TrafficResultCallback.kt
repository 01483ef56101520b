/*
 * Resumes a suspended coroutine from the AnyThink net traffic check: an error resumes it with
 * null, and a result is saved to AppSettings before the Boolean is resumed.
 */
package ad

import app.prefs.AppSettings as UserPrefs
import com.anythink.core.api.NetTrafficeCallback
import kotlin.coroutines.Continuation
import strings.StringDecoder

/**
 * Resumes [continuation] with the net traffic check result, or with null on error.
 */
class TrafficResultCallback(
    private val continuation: Continuation<Boolean?>,
) : NetTrafficeCallback {
    override fun onErrorCallback(s: String) {
        continuation.resumeWith(Result.success(null as Boolean?))

    }
    override fun onResultCallback(z: Boolean) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // true is stored as 1 and false as 2.
        UserPrefs.failedCount = if (z) 1 else 2
        UserPrefs.store.saveInt(UserPrefs.failedCount, StringDecoder.decode("", ""))
        // Saving first means the value is stored before the waiting code resumes.
        continuation.resumeWith(Result.success(z as Boolean?))

    }
}
