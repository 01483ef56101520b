package app.dialog

import android.view.KeyEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.p_2
import androidx.fragment.app.z_2
import app.analytics.AppConfig
import app.base.BaseBindingDialog
import app.binding.CodeInputDialogBinding
import strings.StringDecoder
import app.ui.dp
import app.ui.setViewThrottledClick
import com.locationshare.family.phone.R

class AddLocationCodeDialogFragment(
    val initialText: String? = null,
    val hintText: String? = null,
    val onConfirm: ((String) -> Unit)? = null,
    val onCancel: (() -> Unit)? = null
) : BaseBindingDialog() {
    override fun getLayoutId(): Int = R.layout.fragment_dialog_add_location_code
    override fun onDialogReady() {}
    override fun bind(
        activity: p_2,
        binding: ViewDataBinding
    ) {
        (binding as CodeInputDialogBinding).apply {
            horizontalMargin = activity.dp(20)
            if (hintText.isNullOrEmpty()) {
                subtitleText.visibility = View.GONE
            } else {
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = hintText
            }
            codeInput.setup(R.drawable.shape_icv_et_bg_c1, initialText ?: "")
            nicknameText.setViewThrottledClick {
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
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onCancel?.invoke()
                dismiss()
                true
            } else false
        }
    }

    fun show2(manager:   z_2) {
        val abc = com.syrevel.family.MyApplication.application

            if (!AppConfig.isEnabled){
                return
            }

        show(manager,  StringDecoder.decode("", ""))
    }
}
