package app.friends.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.location.FriendActionListener
import app.model.MemberLocation
import app.viewmodel.SharedFocusTask
import com.syrevel.family.ui.friends.AddFriendsActivity
import com.syrevel.family.ui.friends.FriendsMapActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FriendActionsImpl(private val activity: FriendsMapActivity) : FriendActionListener {
    override fun onAddFriendRequested() {
        activity.startActivity(Intent(activity, AddFriendsActivity::class.java))
    }

    override fun onRefreshRequested() {
        activity.viewModel.refresh()
    }

    override fun onFriendLocationRequested(focus: Int, member: Long?) {
       activity.viewModel.viewModelScope.launch(Dispatchers.IO, block = SharedFocusTask(member ?: 0L, focus, activity.viewModel))
    }

    override fun onFriendNicknameChanged(member: MemberLocation, newName: String) {
        activity.viewModel.renameFriend(member, newName)
    }

    override fun onFriendRemoved(member: MemberLocation) {
        activity.viewModel.removeFriend(member)
    }
}
