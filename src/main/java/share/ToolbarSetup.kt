package share

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

/** Fills an include_toolbar: title from a resource or a text, background colour, back action (DialogUtils.setupToolbar). */
fun View.setupToolbar(
    @StringRes titleRes: Int = -1,
    titleStr: String? = null,
    @ColorInt rootBack: Int? = null,
    back: () -> Unit
) {
    DialogUtils.setupToolbar(this, titleRes, titleStr ?: "", rootBack, back)
}

fun ViewBinding.setupToolbar(
    @StringRes titleRes: Int = -1,
    titleStr: String? = null,
    @ColorInt rootBack: Int? = null,
    back: () -> Unit
) {
    root.setupToolbar(titleRes, titleStr, rootBack, back)
}
