/*
 * Closes the row popup and passes the selected friend to funListener's onDelete, without removing
 * it from data.
 */
package app.location

import android.view.View

internal class ItemActionListener(
    private val adapter: FriendsAdapter
) : (View) -> Unit {

    override fun invoke(it: View) {
        adapter.popupWindow?.dismiss()
        val position = adapter.selectedPosition
        adapter.funListener?.onDelete(adapter.data[position])
    }
}
