package share

import android.view.View

/** Fills an include_toolbar with a title given as text (the instructions screens name it mainTitle) and a back action. */
fun View.setupToolbar(mainTitle: String, back: () -> Unit) {
    setupToolbar(titleStr = mainTitle, back = back)
}
