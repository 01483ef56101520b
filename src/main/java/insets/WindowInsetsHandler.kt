package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a bar below the status bar of an edge-to-edge screen: the view's top padding
 * follows the status bar height.
 */
class WindowInsetsHandler(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        v.setPadding(v.paddingLeft, statusBars.top, v.paddingRight, v.paddingBottom)
        return insets
    }
}
