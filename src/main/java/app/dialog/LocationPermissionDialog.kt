/*
 * Builds a three-text permission prompt by hand from its layout and fills the message with the app
 * name. It wires two buttons: one dismisses the dialog and the other only calls onConfirm. An
 * analytics event is logged when the view is set up and on each button tap.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.analytics.Analytics
import app.base.BaseDialogFragment
import app.binding.ThreeTextBinding
import strings.StringDecoder
import app.ui.ViewUtils.throttledClick
import com.locationshare.family.phone.R

class LocationPermissionDialog(
    val onConfirm: (() -> Unit)? = null
) : BaseDialogFragment<ThreeTextBinding>() {

    override fun createBinding(): ThreeTextBinding {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_location_permission, null, false)
        // missingId always holds the id of the lookup about to run, so when a lookup returns null
        // the thrown message names that view. For example, if tv_cancel and tv_confirm exist but
        // tv_tip1 does not, tv_tip1's resource name is reported.
        var missingId = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_cancel)
        if (tvCancel != null) {
            missingId = R.id.tv_confirm
            val tvConfirm = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_confirm)
            if (tvConfirm != null) {
                missingId = R.id.tv_tip1
                val tvTip1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_tip1)
                if (tvTip1 != null) {
                    // The root is cast to FrameLayout, so a layout with a different root type
                    // fails with ClassCastException instead.
                    return ThreeTextBinding(
                        view as FrameLayout,
                        tvCancel,
                        tvConfirm,
                        tvTip1
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun initData() {
    }

    override fun initView() {
        binding?.let { viewBinding ->
            val appName = getString(R.string.android_app_name)
            viewBinding.actionView.text = getString(R.string.pt999_perm_txt1, appName)

            viewBinding.titleView.throttledClick {
                Analytics.logCustomEvent(StringDecoder.decode("", ""))
                dismissSafely()
            }
            viewBinding.subtitleView.throttledClick {
                Analytics.logCustomEvent(StringDecoder.decode("", ""))
                // Unlike the first button, this one leaves the dialog open, and closing it is left
                // to onConfirm.
                onConfirm?.invoke()
            }
        }
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
    }
}
