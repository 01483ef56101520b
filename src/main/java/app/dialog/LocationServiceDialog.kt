/*
 * Builds a two-button location-service prompt from its layout, using the same missing-view check
 * as the permission dialogs. It logs an analytics event on setup and on confirm, and dismisses
 * itself after either button is tapped.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.analytics.Analytics
import app.base.BaseDialogFragment
import app.binding.TwoTextBinding
import strings.StringDecoder
import app.ui.ViewUtils.throttledClick
import com.locationshare.family.phone.R

class LocationServiceDialog(
    val onConfirm: (() -> Unit)? = null
) : BaseDialogFragment<TwoTextBinding>() {

    override fun createBinding(): TwoTextBinding {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_location_service, null, false)
        // Tracks the id being looked up, so the NullPointerException names the first view not
        // found, checking tv_cancel before tv_confirm.
        var missingId = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_cancel)
        if (tvCancel != null) {
            missingId = R.id.tv_confirm
            val tvConfirm = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_confirm)
            if (tvConfirm != null) {
                return TwoTextBinding(
                    view as FrameLayout,
                    tvCancel,
                    tvConfirm
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun initData() {

    }

    override fun initView() {
        binding?.let { viewBinding ->
            viewBinding.textFirst.throttledClick {
                dismissSafely()
            }

            viewBinding.textSecond.throttledClick {
                Analytics.logCustomEvent(StringDecoder.decode("", ""))
                // onConfirm runs before dismissSafely is called; with a null callback the tap goes
                // straight to dismissing.
                onConfirm?.invoke()
                dismissSafely()
            }
        }
        // Logged on every initView call, whether or not binding is null.
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
    }
}
