/*
 * Shows a dialog that pre-fills a code input with initialText, shows hintText as a subtitle when
 * one is given, and reports the outcome through onConfirm or onCancel. bindView wires the views
 * from the binding the base class supplies. Every exit path (confirm click, cancel click, back
 * key) runs at most one callback and then dismisses. show2 shows the dialog only while
 * AppConfig.enabled is true.
 */
package app.dialog

import android.view.KeyEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.AppConfig
import app.base.BaseBindingDialog
import app.binding.CodeInputDialogBinding
import strings.StringDecoder
import app.ui.ViewUtils.dp
import app.ui.ViewUtils.setViewThrottledClick
import com.locationshare.family.phone.R

class AddLocationCodeDialogFragment(
    val initialText: String? = null,
    val hintText: String? = null,
    val onConfirm: ((String) -> Unit)? = null,
    val onCancel: (() -> Unit)? = null
) : BaseBindingDialog<ViewDataBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_dialog_add_location_code
    override fun clearBinding() {}
    override fun bindView(
        activity: FragmentActivity,
        binding: ViewDataBinding
    ) {
        (binding as CodeInputDialogBinding).apply {
            margin = activity.dp(20)
            // isNullOrEmpty treats both null and an empty string as absent, so the subtitle is
            // hidden with GONE rather than shown blank.
            if (hintText.isNullOrEmpty()) {
                subtitleText.visibility = View.GONE
            } else {
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = hintText
            }
            // Falls back to an empty string so the input is set up even without an initial code.
            codeInput.setup(R.drawable.shape_icv_et_bg_c1, initialText ?: "")
            nicknameText.setViewThrottledClick {
                // The confirm click forwards initialText itself and skips onConfirm when it is
                // null; the dialog is dismissed either way.
                initialText?.let { code ->
                    onConfirm?.invoke(code)
                }
                dismiss()
            }
            titleText.setViewThrottledClick {
                onCancel?.invoke()
                dismiss()
            }
        }
        // Only the key-up half of a back press is handled, so onCancel fires once per press, and
        // returning true consumes it.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onCancel?.invoke()
                dismiss()
                true
            } else false
        }
    }

    fun show2(manager:   FragmentManager) {
        val abc = com.syrevel.family.MyApplication.application

            // Returns without showing when AppConfig.enabled is false.
            if (!AppConfig.enabled){
                return
            }

        show(manager,  StringDecoder.decode("", ""))
    }
}
