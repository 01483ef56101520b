package app.location

import app.model.MemberLocation

/**
 * Actions of a friends list ([FriendsAdapter]): retry after a network error, follow toggle,
 * remark (rename), delete and the add-friends button of the empty list.
 */
interface FriendActionListener {
    fun onRefresh()

    fun onShareStatusChange(status: Int, friendId: Long?)

    fun onEditRemark(member: MemberLocation, remark: String)

    fun onDelete(member: MemberLocation)

    fun onAddClick()
}
