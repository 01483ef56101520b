package display

import android.content.res.Resources

/** Size of the device's screen. */
object TaskExecutor {
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
