/*
 * Asks the user to confirm deleting a place in a dialog with a 20 dp margin, and calls onConfirm
 * only when confirm is tapped.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import com.locationshare.family.phone.R
import app.base.BaseBindingDialog
import app.binding.DeletePlaceBinding
import app.ui.ViewUtils.dpToPx
import app.ui.ViewUtils.setViewThrottledClick

class DeletePlaceDialog(
    private val onConfirm: (() -> Unit)? = null
) : BaseBindingDialog<DeletePlaceBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_delete_place

    override fun clearBinding() {
    }

    override fun bindView(activity: FragmentActivity, binding: DeletePlaceBinding) {
        margin = activity.dpToPx(20)
        // The callback runs before dismiss, while the dialog is still showing; cancel closes
        // without calling it.
        binding.tvConfirm.setViewThrottledClick {
            // confirm
            onConfirm?.invoke()
            dismiss()
        }
        binding.tvCancel.setViewThrottledClick {
            // cancel
            dismiss()
        }
    }
}
