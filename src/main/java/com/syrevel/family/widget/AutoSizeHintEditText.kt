/*
 * Edit text that resizes its hint so it fits the screen width minus a reserved width, staying
 * between a minimum and a maximum size read from styled attributes. The constructor reads the
 * bounds and fits the hint once. Afterwards onTextChanged switches to the maximum size while text
 * is present and refits the hint when the field is empty. hintPaint does all measuring, and
 * restoreLength with hintLengthLimit remember the hint length the first time the hint still
 * overflows at minimum size.
 */
package com.syrevel.family.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.syrevel.family.R
import display.TaskExecutor

class AutoSizeHintEditText : AppCompatEditText {
    var hintShrunk = false
    var hintLengthLimit = 0
    val attrs: AttributeSet?
    var hintPaint: Paint? = null
    private var restoreLength = true
    private var minTextSize = 0.0f //最小 hint 字体
    private var maxTextSize = 0.0f //最大 提示字体
    /**
     * Pixels subtracted from the screen width to get the width the hint must fit in.
     */
    private var reservedWidth = 0.0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        hintPaint = Paint()
        if (attrs != null) {
            // Indices 0, 1 and 2 of the styleable array are the reserved width, the maximum size
            // and the minimum size. Missing minimum and maximum values default to 10 px and the
            // current text size.
            val ta: TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.styleableFirst)
            minTextSize = ta.getDimension(2, 10f)
            maxTextSize = ta.getDimension(1, getTextSize())
            reservedWidth = ta.getDimension(0, 0f)
            ta.recycle()
        }
        if (0f == minTextSize) {
            minTextSize = 10f
        }
        if (0f == maxTextSize) {
            maxTextSize = getTextSize()
        }
        // Swapping keeps minTextSize <= maxTextSize, which both loops in fitHintText rely on.
        if (minTextSize > maxTextSize) {
            val temp: Float = maxTextSize
            maxTextSize = minTextSize
            minTextSize = temp
        }
        fitHintText(this)
    }

    fun fitHintText(view: TextView) {
        // hintPaint stays null until the constructor body sets it, so calls made before that
        // return without changes.
        val paint = hintPaint ?: return
        val hint = view.getHint()
        val originTextWidth = paint.measureText(hint.toString())
        if (hint.isNullOrEmpty() || originTextWidth <= 0.0f) {
            return
        }
        val targetWidth = TaskExecutor.getScreenWidth() - reservedWidth
        var textSize = view.getTextSize()
        paint.setTextSize(textSize)
        hintShrunk = false
        // Shrinks 1 px per step until the hint fits or the minimum is reached. Example: at 40 px a
        // 500 px-wide hint against a 400 px target steps down to the first size whose width is <=
        // 400.
        while (textSize > minTextSize && paint.measureText(hint.toString()) > targetWidth) {
            hintShrunk = true
            textSize--
            if (textSize < minTextSize) {
                textSize = minTextSize
                break
            }
            paint.setTextSize(textSize)
        }
        // Runs only after shrinking and grows 1 px per step. It undoes any step that makes the
        // hint overflow again and stops at maxTextSize.
        while (hintShrunk && textSize < maxTextSize && targetWidth > paint.measureText(hint.toString())) {
            textSize++
            if (textSize > maxTextSize) {
                textSize = maxTextSize
                break
            }
            paint.setTextSize(textSize)
            if (paint.measureText(hint.toString()) > targetWidth) {
                textSize--
                paint.setTextSize(textSize)
                break
            }
        }
        // Even at minimum size the hint is too wide. The hint length is recorded only on the first
        // such pass, and the else branch re-arms it. Longer hints are then cut to that length, set
        // as the field's text with the cursor at its end, and the width is set in ems from the
        // same length.
        if (textSize <= minTextSize && paint.measureText(hint.toString()) > targetWidth) {
            if (restoreLength) {
                restoreLength = false
                hintLengthLimit = hint.length
            }
            if (hint.length > hintLengthLimit) {
                val showHint: CharSequence = hint.substring(0, hintLengthLimit)
                setText(showHint)
                setSelection(hintLengthLimit)
            }
            setEms(hintLengthLimit)
        } else {
            restoreLength = true
        }
        // The size is applied in raw pixels because every measurement above is in pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        invalidate()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Typed text always uses the maximum size, and an empty field goes back to the fitted hint
        // size.
        if (text != null && text.length != 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
        } else {
            fitHintText(this)
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }
}
