package app.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.p_2
import app.base.BaseBindingDialog
import app.binding.BaseInputDialogBinding
import app.ui.dp
import app.ui.setViewThrottledClick
import com.locationshare.family.phone.R

class RenameDialogFragment(
    val initialText: String? = null,
    val onConfirm: ((String) -> Unit)? = null,
) : BaseBindingDialog() {
    override fun getLayoutId(): Int = R.layout.fragment_dialog_rename
    override fun onDialogReady() {}
    override fun bind(
        activity: p_2,
        binding: ViewDataBinding
    ) {
        (binding as BaseInputDialogBinding).apply {
            horizontalMargin = activity.dp(20)
            inputField.addTextChangedListener(BaseTextWatcher(this))
            initialText?.let { inputField.setText(it) }
            closeIcon.setViewThrottledClick {
                inputField.setText("")
                closeIcon.visibility = View.GONE
            }
            okButton.setViewThrottledClick {
                val name = inputField.text.toString().trim()
                onConfirm?.invoke(name)
                dismiss()
            }
            cancelButton.setViewThrottledClick { dismiss() }
        }
    }
}
