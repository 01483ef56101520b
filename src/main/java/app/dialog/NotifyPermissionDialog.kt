/*
 * Prompts for notification permission using a layout whose close control is an image and whose
 * confirm control is text. The message embeds the app name. The close control dismisses the
 * dialog, while the confirm control passes this dialog to onConfirm, so the caller decides when to
 * close it.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.binding.BannerItemBinding
import strings.StringDecoder
import app.ui.ViewUtils.throttledClick
import com.locationshare.family.phone.R

class NotifyPermissionDialog(
    val onConfirm: ((NotifyPermissionDialog) -> Unit)? = null
) : BaseDialogFragment<BannerItemBinding>() {

    override fun createBinding(): BannerItemBinding {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_notify_permission, null, false)
        // missingId advances before each lookup, so the exception names the first view not found;
        // tv_cancel is looked up as an AppCompatImageView, unlike the two text views.
        var missingId = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tv_cancel)
        if (tvCancel != null) {
            missingId = R.id.tv_confirm
            val tvConfirm = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_confirm)
            if (tvConfirm != null) {
                missingId = R.id.tv_subtitle
                val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_subtitle)
                if (tvSubtitle != null) {
                    return BannerItemBinding(
                        view as FrameLayout,
                        tvCancel,
                        tvConfirm,
                        tvSubtitle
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
        // If binding is null, no text is set and no clicks are wired.
        binding?.let {
            val appName = getString(R.string.android_app_name)
            val content = getString(R.string.pt999_prems_notify_perm_txt, appName)
            it.subtitleView.text = content

            it.iconView.throttledClick {
                dismissSafely()
            }
            it.titleView.throttledClick {
                // Passing this lets the callback dismiss the dialog or keep it open; with a null
                // callback the tap does nothing.
                onConfirm?.invoke(this)
            }
        }
    }
}
