/*
 * Saves a new display name. Empty input, or a name equal to the current displayName, is ignored;
 * otherwise updateUserName runs on the IO dispatcher in the view model's scope.
 */
package com.syrevel.family.ui.me

import androidx.lifecycle.viewModelScope
import app.model.ShareInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserNameUpdater(private val activity: MyActivity, private val info: ShareInfo) :
    (String) -> Unit {
    override fun invoke(name: String) {
        val viewModel = activity.meViewModel

        if (name.isNotEmpty() && info.displayName != name) {
            viewModel.viewModelScope.launch(Dispatchers.IO, block = {
                viewModel.updateUserName(name, info)
            })
        }
    }
}
