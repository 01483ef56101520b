/*
 * Shows a rename dialog with a text field pre-filled from initialText. OK passes the trimmed text
 * to onConfirm and dismisses, while cancel only dismisses.
 */
package app.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.base.BaseBindingDialog
import app.binding.BaseInputDialogBinding
import app.ui.ViewUtils.dp
import app.ui.ViewUtils.setViewThrottledClick
import com.locationshare.family.phone.R

class RenameDialogFragment(
    val initialText: String? = null,
    val onConfirm: ((String) -> Unit)? = null,
) : BaseBindingDialog<ViewDataBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_dialog_rename
    override fun clearBinding() {}
    override fun bindView(
        activity: FragmentActivity,
        binding: ViewDataBinding
    ) {
        (binding as BaseInputDialogBinding).apply {
            margin = activity.dp(20)
            // The watcher is added before setText, so the initial text also passes through it.
            inputField.addTextChangedListener(BaseTextWatcher(this))
            initialText?.let { inputField.setText(it) }
            closeIcon.setViewThrottledClick {
                // Clearing the field also hides the clear icon directly.
                inputField.setText("")
                closeIcon.visibility = View.GONE
            }
            okButton.setViewThrottledClick {
                // Trimming drops surrounding spaces, so a blank entry reaches onConfirm as an
                // empty string.
                val name = inputField.text.toString().trim()
                onConfirm?.invoke(name)
                dismiss()
            }
            cancelButton.setViewThrottledClick { dismiss() }
        }
    }
}
