package app.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Dialog whose content is the data binding of [getLayoutId], laid out across the screen width
 * less [margin] on each side, at [gravity], moved by [verticalOffset].
 */
abstract class BaseBindingDialog<T : ViewDataBinding> : DialogFragment() {

    var binding: T? = null

    /** Where the window sits on screen. */
    var gravity: Int = Gravity.CENTER

    /** Space left free on the left and on the right of the window, in pixels. */
    var margin: Int = 0

    /** Vertical offset of the window from its gravity, in pixels. */
    var verticalOffset: Int = 0

    abstract fun getLayoutId(): Int

    /** Sets the views up; a dialog overrides this or [bindViews]. */
    open fun bindView(activity: FragmentActivity, binding: T) {
        bindViews(activity, binding)
    }

    /** [bindView] for dialogs that take the binding as a plain [ViewDataBinding] and cast it themselves. */
    open fun bindViews(manager: FragmentActivity, binding: ViewDataBinding) {}

    /** Called when the view goes away, before the binding is dropped; a dialog overrides this or [onDismissed]. */
    open fun clearBinding() {
        onDismissed()
    }

    /** [clearBinding] under the name some dialogs override. */
    open fun onDismissed() {}

    open fun isCancelableOnOutside(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<T>(inflater, getLayoutId(), container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindView(requireActivity(), it) }
        dialog?.setCanceledOnTouchOutside(isCancelableOnOutside())
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.width = resources.displayMetrics.widthPixels - 2 * margin
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = gravity
        params.y = verticalOffset
        window.attributes = params
    }

    override fun onDestroyView() {
        clearBinding()
        binding = null
        super.onDestroyView()
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }
}
