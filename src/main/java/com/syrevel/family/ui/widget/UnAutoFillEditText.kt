/*
 * An edit text that reports no autofill type on API 26 and later, so autofill skips it. Older
 * versions keep the inherited behaviour.
 */
package com.syrevel.family.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * 不使用自动填充功能
 */
class UnAutoFillEditText(context: Context, attr: AttributeSet?) : AppCompatEditText(context, attr, 0) {
    override fun getAutofillType(): Int {
        return if (Build.VERSION.SDK_INT < 26) super.getAutofillType() else {return View.AUTOFILL_TYPE_NONE}
    }
}
