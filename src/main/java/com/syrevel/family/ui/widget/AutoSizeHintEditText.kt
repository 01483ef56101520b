/*
 * An EditText that resizes its text so the hint fits the screen width minus a margin, bounded by a
 * minimum and maximum size. The constructor reads the bounds and margin from styled attributes,
 * then sizes the hint once. onTextChanged refits the hint whenever the field is empty and switches
 * to the maximum size once there is input.
 */
package com.syrevel.family.ui.widget

import screen.ScreenUtil

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatEditText

import com.syrevel.family.R

class AutoSizeHintEditText(context: Context, val attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {
    private val paint: Paint? = Paint()
    private var sizeReduced = false
    private var hintLengthLimit: Int = 0
    private var emsCaptured = true
    private var minTextSize = 0f
    private var maxTextSize = 0f
    private var margin = 0f

    init {

        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AutoSizeHintEditText)
            // Defaults are 10 px for the minimum, the current text size for the maximum and 0 for
            // the margin.
            minTextSize = typedArray.getDimension(2, 10f)
            maxTextSize = typedArray.getDimension(1, textSize)
            margin = typedArray.getDimension(0, 0f)
            typedArray.recycle()
        }
        // A zero read from the attributes falls back to the same defaults.
        if (0f == minTextSize) {
            minTextSize = 10f
        }
        if (0f == maxTextSize) {
            maxTextSize = textSize
        }
        if (minTextSize > maxTextSize) { // 最小值大于最大值时交换
            var temp = minTextSize
            minTextSize = maxTextSize
            maxTextSize = temp
        }
        fitHintToWidth(this)
    }


    fun fitHintToWidth(text: AutoSizeHintEditText) {
        if (paint == null) return
        val testString: String = text.hint.toString()
        val hintWidth: Float = paint.measureText(testString)
        if (testString.isEmpty() || hintWidth <= 0) return

        // Available width is the full screen width less the margin, not this view's own measured
        // width.
        val viewWidth: Float = ScreenUtil.getScreenWidth() - margin

        val originSize = text.textSize
        var lastSize = originSize
        paint.textSize = lastSize
        sizeReduced = false

        // Shrinks 1 px per step, e.g. a 40 px hint measuring 500 against 400 available steps down
        // until it fits or reaches the minimum.
        while (lastSize > minTextSize && paint.measureText(testString) > viewWidth) {
            sizeReduced = true
            lastSize--
            if (lastSize < minTextSize) {
                lastSize = minTextSize
                break
            }
            paint.textSize = lastSize
        }
        // Runs only after a shrink; each 1 px step up is undone if it overflows, so the size
        // settles at the largest fitting value not above the maximum.
        while (sizeReduced && lastSize < maxTextSize && viewWidth > paint.measureText(testString)) {
            lastSize++
            if (lastSize > maxTextSize) {
                lastSize = maxTextSize
                break
            }
            paint.textSize = lastSize
            if (paint.measureText(testString) > viewWidth) {
                lastSize--
                paint.textSize = lastSize
                break
            }
        }

        if (lastSize <= minTextSize && paint.measureText(testString) > viewWidth) {

            // 最小字号下 hint 仍超出宽度时，用 ems 限制显示的字符数

            if (emsCaptured) {
                emsCaptured = false
                hintLengthLimit = testString.length
            }
            if (testString.length > hintLengthLimit) {
                val subHint: String = testString.substring(0, hintLengthLimit)
                this.setText(subHint)
                this.setSelection(hintLengthLimit)
            }
            this.setEms(hintLengthLimit)

        } else {
            emsCaptured = true
        }

        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastSize)
        invalidate()
    }


    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {

        // An empty field shows the hint, so the size is refitted to it.
        if (text == null || text.isEmpty()) {
            fitHintToWidth(this)
        } else {
            // 有输入内容时使用最大字号
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
        }
        // The size is changed before the superclass handles the text change.
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }
}
