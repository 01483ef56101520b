/*
 * Lets the user pick one of two map types from a bottom-gravity dialog. bindView positions the
 * window, marks the current choice and wires both rows. A tap marks that row, reports 2 or 3 to
 * onSelect and dismisses. It then posts the same value on a FlowBus channel on the main
 * dispatcher, so other listeners also receive the choice.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.base.BaseBindingDialog
import app.binding.BaseMapLayoutBinding
import strings.StringDecoder
import app.ui.ViewUtils
import app.ui.ViewUtils.throttledClick
import com.locationshare.family.phone.R
import com.syrevel.familyf.utils.FlowBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MapTypeDialog(
    private val onSelect: ((Int) -> Unit)? = null
) : BaseBindingDialog<ViewDataBinding>() {

    /**
     * Must be set before the view is bound to have any effect; null or any value other than 2
     * marks the bottom row.
     */
    var selectedType: Int? = null

    override fun getLayoutId(): Int
        = R.layout.fragment_dialog_map_type

    override fun bindView(context: FragmentActivity, mBinding: ViewDataBinding) {
        val binding = mBinding as BaseMapLayoutBinding

        gravity = Gravity.BOTTOM
        // Uses a 68 dp vertical offset and a 16 dp margin, converted to pixels, for example 136 px
        // and 32 px at density 2.0.
        verticalOffset = ViewUtils.dpToPx(context, 68)
        margin = ViewUtils.dpToPx(context, 16)
        // Only one row is made visible here, and the other keeps whatever visibility the layout
        // gives it.
        if (selectedType == 2) {
            binding.listTop.visibility = View.VISIBLE
        } else {
            binding.listBottom.visibility = View.VISIBLE
        }

        binding.frameTop.throttledClick {
            binding.listTop.visibility = View.VISIBLE
            binding.listBottom.visibility = View.GONE
            onSelect?.invoke(2)
            dismiss()
            FlowBus.getOrCreateBus<Int>(StringDecoder.decode("", "")).post(CoroutineScope(Dispatchers.Main), 2)
        }
        binding.frameBottom.throttledClick {
            binding.listTop.visibility = View.GONE
            binding.listBottom.visibility = View.VISIBLE
            onSelect?.invoke(3)
            dismiss()
            FlowBus.getOrCreateBus<Int>(StringDecoder.decode("", "")).post(CoroutineScope(Dispatchers.Main), 3)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sets the window animation style before the dialog is returned and shown.
        dialog.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
        return dialog
    }

    override fun clearBinding() {
    }
}
