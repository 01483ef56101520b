package share

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.locationshare.family.phone.R
import app.dialog.LoadingDialog
import kotlinx.coroutines.launch
import strings.StringDecoder
import app.ui.ViewUtils.setViewThrottledClick
import java.util.Locale

/**
 * Helpers for dialogs, toolbar setup and number formatting.
 */
object DialogUtils {

    /**
     * Waits briefly, then dismisses every loading dialog attached to the given activity.
     * Any exception is reported to Crashlytics.
     *
     * @param activity The AppCompatActivity containing the dialogs to dismiss
     */
    fun dismissDialogs(activity: AppCompatActivity) {
        try {
            Thread.sleep(300)
            
            activity.supportFragmentManager.fragments.forEach { fragments ->
                when(fragments) {
                    is LoadingDialog -> {
                        fragments.dismissAllowingStateLoss()
                    }
                }
            }
        } catch(ex : Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Sets up a toolbar with customizable title, background color, and back navigation.
     *
     * @param view The root view containing the toolbar elements
     * @param title Optional resource ID for the title text
     * @param titleStr Optional string override for the title text
     * @param background Optional background color for the toolbar
     * @param backListener Callback invoked when back button is clicked
     */
    fun setupToolbar(
        view: View,
        @StringRes title: Int = -1,
        titleStr: String = "",
        @ColorInt background: Int? = null,
        backListener: () -> Unit
    ) {
        background?.let {
            view.findViewById<ViewGroup>(R.id.ll_toolbar)?.setBackgroundColor(it)
        }

        view.findViewById<AppCompatImageView>(R.id.iv_back)?.let {
            setViewThrottledClick(it) {
                backListener.invoke()
            }
        }

        view.findViewById<AppCompatTextView>(R.id.tv_title)?.let {
            if (titleStr.isNotEmpty()) {
                it.text = titleStr
                it.visibility = View.VISIBLE
            } else if (title == -1) {
                it.visibility = View.GONE
            } else {
                it.text = view.context.getString(title)
            }
        }
    }

    /**
     * Creates a loading dialog and shows it from the activity's lifecycle scope.
     *
     * @param fragmentActivity The AppCompatActivity to show the dialog in
     */
    fun showPermissionDialog(fragmentActivity: AppCompatActivity) {
        val dialog = LoadingDialog(true)
        fragmentActivity.lifecycleScope.launch {
            dialog.show(fragmentActivity.supportFragmentManager, null)
        }
    }

    /**
     * Formats the value with the decoded pattern in the English locale
     * and parses the result back to a double.
     *
     * @param value The double value to format
     * @return The parsed value of the formatted text
     */
    fun roundDouble(value: Double): Double {
        return String.format(Locale.ENGLISH, StringDecoder.decode("", ""), value).toDoubleOrNull() ?: value
    }
}
