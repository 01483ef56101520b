/*
 * Turns a no-argument callback into a View click handler that ignores the clicked view.
 */
package share

import android.view.View

/**
 * View点击回调适配器
 */
class ViewClickAdapter(private val onClick: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = onClick()
}
