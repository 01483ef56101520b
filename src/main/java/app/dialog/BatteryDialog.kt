/*
 * Shows a dialog with an image and a text view that stays open on outside touches. Clicks on the
 * image and the text are handed to ViewClickRouter and ClickHandler, each given this dialog and an
 * integer code. It logs one analytics event when bound and another on every dismiss.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import com.locationshare.family.phone.R
import app.analytics.Analytics
import app.base.BaseBindingDialog
import app.binding.AbstractImageTextBinding
import app.dispatch3.ViewClickRouter
import app.ui.ViewUtils.dpToPx
import ui.ClickHandler
import strings.StringDecoder

class BatteryDialog(
    val onResult: ((Boolean) -> Unit)? = null
) : BaseBindingDialog<AbstractImageTextBinding>() {

    /**
     * Logs after super.dismiss(), so the event fires for every call to dismiss, whichever view
     * triggered it.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
    }

    override fun bindView(activity: FragmentActivity, binding: AbstractImageTextBinding) {
        margin = activity.dpToPx(20)
        binding.ivImage.setOnClickListener(ViewClickRouter(this, 3))
        val clickHandler = ClickHandler(this, 2)
        binding.tvText.setOnClickListener(clickHandler)
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_battery
    }

    override fun isCancelableOnOutside(): Boolean {
        return false
    }

    override fun clearBinding() {
    }
}
