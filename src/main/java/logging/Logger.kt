package logging

import android.util.Log

/** Debug log of the app's screens. */
object Logger {
    @JvmStatic
    fun d(message: String) {
        Log.d("Logger", message)
    }
}
