package app.context

import android.util.Log

/** Debug log tagged with the calling source file and line. */
object CallerLog {

    @JvmField
    val TAG: String = CallerLog::class.java.simpleName

    /** File name of the code that calls CallerLog. */
    @JvmStatic
    val fileName: String
        get() = caller()?.fileName ?: "CallerLog"

    @JvmStatic
    fun logWithCaller(message: String) {
        val frame = caller()
        Log.d(frame?.fileName ?: "CallerLog", "(${frame?.fileName}:${frame?.lineNumber}) $message")
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(fileName, message)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(fileName, message)
    }

    private fun caller(): StackTraceElement? =
        Throwable().stackTrace.firstOrNull { it.className != CallerLog::class.java.name }
}
