package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Timer step of the friends map's polling (every 15 s): asks the server, through
 * /place/obtain, for a fresh position of the friend the map follows.
 */
class LocationPollTask(private val viewModel: FriendsMapViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = NotifyFriendsContinuation(viewModel, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
