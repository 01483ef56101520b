/*
 * Sends every status-bar colour call to BaseActivity.applyStatusBarColor. Both static methods and
 * the extension do the same thing, so Java and Kotlin callers can use any of the three names.
 */
package statusbar

import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity

/** Status bar colour of a screen (the body is BaseActivity's). */
object StatusBarUtils {
    @JvmStatic
    fun applyStatusBarColor(activity: FragmentActivity, color: Int) {
        BaseActivity.applyStatusBarColor(activity, color)
    }

    @JvmStatic
    fun setStatusBarColor(activity: FragmentActivity, color: Int) {
        BaseActivity.applyStatusBarColor(activity, color)
    }
}

fun FragmentActivity.applyStatusBarColor(color: Int) {
    BaseActivity.applyStatusBarColor(this, color)
}
