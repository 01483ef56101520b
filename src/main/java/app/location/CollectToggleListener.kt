/*
 * Closes the row popup and toggles following for the friend at the adapter's selected position.
 */
package app.location

import android.view.View

internal class CollectToggleListener(
    private val adapter: FriendsAdapter
) : (View) -> Unit {

    override fun invoke(it: View) {
        adapter.popupWindow?.dismiss()
        val position = adapter.selectedPosition
        val friend = adapter.data[position]
        // Sends 0 to stop following a friend who is already followed, and 1 otherwise.
        adapter.funListener?.onShareStatusChange(if (friend.isFollowing) 0 else 1, friend.userId)
    }
}
