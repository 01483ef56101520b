package app.ui

import android.view.View
import android.view.Window
import g0.e0_2

class StatusBarAttachListener(
    val decorView: View,
    val window: Window,
    val lightNavigationBar: Boolean
) : View.OnAttachStateChangeListener {

    val lightStatusBar = true

    override fun onViewAttachedToWindow(view: View) {
        decorView.removeOnAttachStateChangeListener(this)
        val controller = e0_2.g(window.decorView)
        if (controller != null) {
            val impl = controller.a
            if (lightStatusBar) {
                controller.a(1)
                if (lightNavigationBar) {
                    controller.a(2)
                }
                impl.d()
            } else {
                impl.e(1)
                if (lightNavigationBar) {
                    impl.e(2)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
