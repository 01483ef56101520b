/*
 * Sends friend-list actions from the map screen to the activity or its view model. Adding opens a
 * new screen and refresh reloads the shared list. Rename and delete go straight to the view model,
 * and share-status changes run as a background task.
 */
package app.friends.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.location.FriendActionListener
import app.model.MemberLocation
import app.viewmodel.SharedFocusTask
import com.syrevel.family.ui.friends.AddFriendsActivity
import com.syrevel.family.ui.friends.FriendsMapActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FriendActionsImpl(private val activity: FriendsMapActivity) : FriendActionListener {
    override fun onAddClick() {
        activity.startActivity(Intent(activity, AddFriendsActivity::class.java))
    }

    override fun onRefresh() {
        activity.viewModel.fetchSharedList()
    }

    override fun onShareStatusChange(focus: Int, member: Long?) {
       // A null member becomes 0L. The task runs on the IO dispatcher in the view model's scope,
       // so clearing the view model cancels it.
       activity.viewModel.viewModelScope.launch(Dispatchers.IO, block = SharedFocusTask(member ?: 0L, focus, activity.viewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onEditRemark(member: MemberLocation, newName: String) {
        activity.viewModel.renamePlace(member, newName)
    }

    override fun onDelete(member: MemberLocation) {
        activity.viewModel.deletePlace(member)
    }
}
