package app.friends.ui

import app.model.MemberLocation
import com.syrevel.family.ui.friends.FriendsMapActivity

/** The friends the friends map holds now (none before the first answer of the server). */
class FriendsLoader(private val activity: FriendsMapActivity) {
    fun load(): List<MemberLocation> = activity.friends.orEmpty()
}
