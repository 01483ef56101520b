/*
 * Shows a dialog of test buttons, one per notification variant, each wired to its own click
 * handler object. Every handler except the dismiss one calls dismissThen, which closes the dialog
 * first and then runs the matching action in a fresh main-dispatcher coroutine. Each action then
 * launches its own IO coroutine for the real work.
 */
package app.notification.test

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity as p_2
import app.base.BaseBindingDialog
import app.binding.NotificationTestBinding
import app.ui.ViewUtils
import com.locationshare.family.phone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationTestDialog: BaseBindingDialog<ViewDataBinding>() {

    companion object {

        // Closes the dialog, then hands the action to a coroutine on the main dispatcher.
        fun dismissThen(dialog: NotificationTestDialog, action: () -> Unit) {

            dialog.dismiss()
            // The action starts on the main thread; each action switches to the IO dispatcher
            // itself.
            val dispatcherType = Dispatchers.Main

            // This scope is not stored anywhere, so the coroutine is not cancelled with the
            // dialog. DelayToPushCoroutine is cast to a suspend lambda and run with this scope as
            // receiver.
            CoroutineScope(dispatcherType).launch {
                (DelayToPushCoroutine(action, null) as suspend CoroutineScope.() -> Unit)(this)
            }

        }

    }

    override fun getLayoutId(): Int
        = R.layout.dialog_notification_test

    override fun bindViews(manager: p_2, binding: ViewDataBinding) {

        // The layout from getLayoutId must generate NotificationTestBinding; any other binding
        // type makes this cast throw ClassCastException.
        val binding = binding as NotificationTestBinding

        ViewUtils.setViewThrottledClick(binding.dismissButton, DismissClick(this))
        ViewUtils.setViewThrottledClick(binding.popupButton, SendTestPopupClick(this))
        ViewUtils.setViewThrottledClick(binding.customButton, SendTestCustomClick(this))
        ViewUtils.setViewThrottledClick(binding.ledButton, SendTestLedClick(this))
        ViewUtils.setViewThrottledClick(binding.titleButton, SendTestTitleClick(this))
        ViewUtils.setViewThrottledClick(binding.bodyButton, SendTestBodyClick(this))
        ViewUtils.setViewThrottledClick(binding.allButton, SendTestAllClick(this))
        ViewUtils.setViewThrottledClick(binding.alertButton, SendTestAlertClick(this))
        ViewUtils.setViewThrottledClick(binding.soundButton, SendTestSoundClick(this))
        ViewUtils.setViewThrottledClick(binding.bannerButton, SendTestBannerClick(this))
        ViewUtils.setViewThrottledClick(binding.vibrateButton, SendTestVibrateClick(this))

    }

    override fun onDismissed() {}



}
