/*
 * Base dialog fragment that builds its view from a subclass binding, applies a common style, and
 * lets back presses and outside touches cancel the dialog. createBinding runs in onCreateView,
 * initView and initData run in onViewCreated, and onDestroyView clears binding, so binding is
 * non-null only while the view exists. showDialog stores a dismiss listener that onDismiss calls
 * every time the dialog closes.
 */
package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.locationshare.family.phone.R
import androidx.viewbinding.ViewBinding
import strings.StringDecoder

abstract class BaseDialogFragment<T : ViewBinding?> : DialogFragment() {

    var dismissListener: DismissListener? = null

    fun dismissSafely() {
        try {
            if (dialog?.isShowing == true) {
                // Only a showing dialog is dismissed, and allowing state loss keeps the call from
                // throwing after onSaveInstanceState.
                dismissAllowingStateLoss()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 视图绑定对象
     */
    var binding: T? = null

    /**
     * 创建视图绑定
     */
    abstract fun createBinding(): T

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonDialogStyle)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = createBinding()
        this.binding = binding
        return binding?.root
    }

    final override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            // This instance is removed synchronously before the add, so the same fragment can be
            // shown again. An IllegalStateException from either commit is caught, and the dialog
            // is then not shown.
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss()
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()

        } catch (e: IllegalStateException) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.dismiss()
        }
    }

    fun showDialog(manager: FragmentManager, dismissListener: DismissListener) {
        this.dismissListener = dismissListener
        show(manager, this.javaClass.toString())
    }
}
