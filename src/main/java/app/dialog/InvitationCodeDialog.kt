/*
 * Shows a bottom-anchored dialog whose input field is prefilled with initialCode. It gives the
 * layout binding an InvitationCodeTag, through which the binding's click actions reach this
 * dialog.
 */
package app.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.locationshare.family.phone.R
import app.base.BaseBindingDialog
import app.binding.SearchEditBinding

class InvitationCodeDialog(
    @JvmField val initialCode: String? = null,
    @JvmField val onSubmit: ((String) -> Unit)? = null
): BaseBindingDialog<SearchEditBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_invitation_code
    }

    override fun clearBinding() {
    }

    override fun bindView(activity: FragmentActivity, binding: SearchEditBinding) {
        gravity = Gravity.BOTTOM
        with (binding.editView) {
            setup(R.drawable.shape_icv_et_bg_c1, initialCode)
        }
        binding.listener = InvitationCodeTag()
    }

    /**
     * Inner so it captures the enclosing dialog; each bindView creates a new instance and assigns
     * it as the binding's listener.
     */
    inner class InvitationCodeTag
    {
        /** The dialog the binding's click actions close and submit. */
        @JvmField
        val dialog: InvitationCodeDialog = this@InvitationCodeDialog
    }
}
