/*
 * Shows a full-screen loading dialog that the user cannot dismiss. createBinding inflates the
 * layout and wraps its root, and initView makes the status bar transparent and turns off
 * cancellation.
 */
package app.dialog

import android.widget.LinearLayout
import app.base.BaseDialogFragment
import app.binding.SimpleLinearBinding
import strings.StringDecoder
import app.ui.ViewUtils.setTransparentStatusBar
import com.locationshare.family.phone.R

class LoadingDialogFragment : BaseDialogFragment<SimpleLinearBinding>() {
    override fun createBinding(): SimpleLinearBinding {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_ad_loading, null, false)
            ?: throw NullPointerException(StringDecoder.decode("", ""))
        // The root is cast to LinearLayout, so the layout's root must be one or the cast throws.
        return SimpleLinearBinding(view as LinearLayout)
    }

    override fun initView() {
        dialog?.window?.setTransparentStatusBar()
        isCancelable = false
    }

    override fun initData() {
    }
}
