/*
 * Shows a fixed-layout loading dialog that the caller opens through showDialog, which does nothing
 * when AppConfig.enabled is false. Binding only sets the side margin and a key listener. Each time
 * the dialog resumes while it is showing and cancelable, a PendingAction carrying the resume time
 * is scheduled on the window's decor view.
 */
package app.dialog

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.AppConfig
import app.base.BaseBindingDialog
import app.binding.LottieProBinding
import app.task.PendingAction
import strings.StringDecoder
import time.Clock
import app.ui.ViewUtils
import com.locationshare.family.phone.R

/**
 * isCancelable is nullable, and only an explicit true lets onResume schedule the delayed action,
 * so null behaves like false.
 */
class LoadingDialog(private val isCancelable: Boolean? = true) :
    BaseBindingDialog<ViewDataBinding>() {

    private var justCreated = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        justCreated = true
    }

    override fun getLayoutId(): Int
        = R.layout.dialog_loading

    override fun bindView(context: FragmentActivity, mBinding: ViewDataBinding) {
        val binding = mBinding as LottieProBinding
        // Converts 20 dp to pixels for the screen density, for example 40 px at density 2.0.
        margin =
            ViewUtils.dpToPx(context, 20)
        dialog?.setOnKeyListener(DebugFlags())
    }

    override fun clearBinding() {
    }

    override fun onResume() {
        super.onResume()
        // Both checks run on every resume, so returning to a dialog that is still showing
        // schedules another action each time.
        if (dialog?.isShowing == true && isCancelable == true) {
            val startTime = Clock.now()
            // Run the pending action with the show time 5 seconds later
            dialog?.window?.decorView?.postDelayed(PendingAction(startTime, this), 5 * 1000L)
        }

        if (justCreated) {
            justCreated = false
        }
    }

    override fun isCancelableOnOutside(): Boolean
        = false

    fun showDialog(manager: FragmentManager) {
        if (!AppConfig.enabled) return
        try {
            // Exceptions from show, such as FragmentManager refusing a transaction after state is
            // saved, are printed and swallowed, so the caller carries on.
            show(manager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        val TAG: String = StringDecoder.decode("", "")
    }
}
