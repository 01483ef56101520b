/*
 * An EditText that opts out of the Android autofill framework by reporting no autofill type.
 */
package com.syrevel.family.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class UnAutoFillEditText : AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    override fun getAutofillType(): Int {
        // Autofill types exist from API 26 on; older versions keep the default.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) AUTOFILL_TYPE_NONE else {
            super.getAutofillType()
        }
    }
}
