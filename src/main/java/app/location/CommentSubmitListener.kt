/*
 * Applies a submitted remark by notifying funListener, renaming the friend locally and then
 * rebinding the selected row, so the list shows the new name at once.
 */
package app.location

import app.model.MemberLocation

internal class CommentSubmitListener(
    private val adapter: FriendsAdapter,
    private val friend: MemberLocation
) : (String) -> Unit {

    override fun invoke(content: String) {
        // Empty input leaves both the name and the listener untouched.
        if (content.isEmpty()) return
        adapter.funListener?.onEditRemark(friend, content)
        friend.reName = content
        val position = adapter.selectedPosition
        adapter.notifyItemChanged(position)
    }
}
