/*
 * A no-argument function that, when invoked, runs notifyFriendsContinuation on the IO dispatcher
 * in the view model's scope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchAction(private val viewModel: FriendsMapViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.notifyFriendsContinuation()
        }
    }
}
