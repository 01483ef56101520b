/*
 * Clears the map view model's loading flag whenever the attached popup closes.
 */
package app.friends.ui

import android.widget.PopupWindow
import com.syrevel.family.ui.friends.FriendsMapActivity

class FriendsMapDismissListener(private val activity: FriendsMapActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.viewModel.isLoading.setValue(false)
    }
}
