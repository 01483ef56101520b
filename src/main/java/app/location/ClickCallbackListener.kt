/*
 * Click callback that only forwards the tap to funListener's onRefresh.
 */
package app.location

import android.view.View

internal class ClickCallbackListener(
    private val adapter: FriendsAdapter
) : (View) -> Unit {

    override fun invoke(it: View) {
        adapter.funListener?.onRefresh()
    }
}
