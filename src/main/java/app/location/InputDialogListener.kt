/*
 * Closes the row popup and opens a rename dialog prefilled with the selected friend's displayName,
 * and its submission is handled by CommentSubmitListener for that friend.
 */
package app.location

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.RenameDialogFragment
import app.base.BaseActivity

internal class InputDialogListener(
    private val adapter: FriendsAdapter,
    activity: BaseActivity<*>
) : (View) -> Unit {

    private val context: Context = activity

    override fun invoke(it: View) {
        adapter.popupWindow?.dismiss()
        val position = adapter.selectedPosition
        val friend = adapter.data[position]
        // The dialog is shown only when the activity is a FragmentActivity; otherwise the tap just
        // closes the popup.
        if (context is FragmentActivity) {
            RenameDialogFragment(friend.displayName, CommentSubmitListener(adapter, friend))
                .show(context.supportFragmentManager)
        }
    }
}
