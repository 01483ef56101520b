/*
 * Turns preference changes into calls to ConsentLaunchLambda, so the consent coroutine starts
 * again whenever the watched key changes.
 */
package ad

import android.content.SharedPreferences
import strings.StringDecoder

/**
 * Runs [callback] when the preference stored under [key] changes.
 */
class PrefChangeListener(
    private val key: String,
    private val callback: ConsentLaunchLambda,
) : android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sp: android.content.SharedPreferences, s: String?) {
        // A null key never equals key, so those events are ignored.
        if (s == key) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            callback.invoke()
        }
    }
}
