/*
 * Defers system bar changes until a decor view is attached, then uses the window's insets
 * controller to hide bar type 1. It also hides type 2 when lightNavigationBar is set, and lets
 * hidden bars reappear transiently on a swipe.
 */
package app.ui

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarAttachListener(
    val decorView: View,
    val window: Window,
    val lightNavigationBar: Boolean
) : View.OnAttachStateChangeListener {

    val lightStatusBar = true

    override fun onViewAttachedToWindow(view: View) {
        // Unregistering first means the change runs only on the first attach, not on later
        // re-attaches.
        decorView.removeOnAttachStateChangeListener(this)
        val controller = ViewCompat.getWindowInsetsController(window.decorView)
        if (controller != null) {
            if (lightStatusBar) {
                controller.hide(1)
                if (lightNavigationBar) {
                    controller.hide(2)
                }
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                controller.show(1)
                if (lightNavigationBar) {
                    controller.show(2)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
