package app.context

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.syrevel.family.MyApplication

/** The screen in front (the newest open one of activityStack) and the application, both possibly absent. */
object AppContextProvider {

    @JvmStatic
    fun getCurrentActivity(): AppCompatActivity? {
        val stack = activityStack ?: return null
        synchronized(stack) {
            for (i in stack.indices.reversed()) {
                val activity = stack[i]
                if (!activity.isFinishing && !activity.isDestroyed) {
                    return activity
                }
            }
        }
        return null
    }

    /** The screen in front, else the application. */
    @JvmStatic
    fun getContext(): Context? = getCurrentActivity() ?: getAppContext()

    @get:JvmName("contextValue")
    val context: Context?
        get() = getContext()

    @JvmStatic
    fun currentContext(): Context? = getContext()

    @JvmStatic
    fun getAppContext(): Context? = MyApplication.application

    /** The screen in front (the names the my page's settings and consent code use). */
    @JvmStatic
    fun topActivity(): AppCompatActivity? = getCurrentActivity()

    @JvmStatic
    fun currentActivity(): AppCompatActivity? = getCurrentActivity()
}
