/*
 * Draws a square avatar: a filled circle with one bold, centred character, the first character of
 * the given text. onMeasure forces the height to equal the width, and onDraw uses half the width
 * as the radius. setColor picks the fill colour by index from a table of eleven colour strings and
 * parses the text colour from one more string. A failed parse or an out-of-range index keeps the
 * previous colour.
 */
package com.syrevel.family.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import strings.StringDecoder
import app.ui.ViewUtils.dpToPx
import java.util.Random

class CircleAvatarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var fillColor = Color.BLACK
    var textColor = Color.WHITE
    private val textBounds = Rect()
    /**
     * The one-character default keeps getTextBounds' range 0..1 valid before any text is set.
     */
    var avatarText = " "
    var colorPos = 0
        private set

    init {
        fillPaint.style = Paint.Style.FILL
        textPaint.textSize = context.dpToPx(22).toFloat()
        textPaint.color = textColor
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isFakeBoldText = true
    }

    fun setAvatarText(pos: Int, text: String) {
        // An empty text is ignored, so the previous character and colour stay.
        if (text.isEmpty()) return
        avatarText = text.first().toString()
        if (pos >= 0) {
            setColor(pos)
        } else {
            // nextInt(10) gives 0 to 9, so the eleventh table entry is reached only through an
            // explicit pos of 10.
            setColor(Random().nextInt(10))
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Draw the filled circle
        fillPaint.color = fillColor
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, fillPaint)

        // Draw the text
        textPaint.color = textColor
        textPaint.getTextBounds(avatarText, 0, 1, textBounds)
        // The baseline sits one third of the font's line height (bottom - top) below the centre.
        // Example: height 100 and line height 30 put the baseline at y = 60.
        canvas.drawText(
            avatarText,
            width / 2f,
            height / 2f + (textPaint.fontMetrics.let { it.bottom - it.top } / 3),
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both specs use the width, exactly, so the view stays square whatever height the parent
        // offers.
        val size = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
        super.onMeasure(size, size)
    }

    fun setColor(colorPos: Int) {
        this.colorPos = colorPos
        val colors = arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        // An index outside 0..10 or an unparseable string leaves fillColor unchanged, but colorPos
        // still records the requested index.
        fillColor = runCatching { Color.parseColor(colors[colorPos]) }.getOrDefault(fillColor)
        textColor = runCatching { Color.parseColor(StringDecoder.decode("", "")) }.getOrDefault(textColor)
        invalidate()
    }

    fun setText(text: String) {
        // text must be non-empty, since first() throws on an empty string; the colour is not
        // changed here.
        avatarText = text.first().toString()
        invalidate()
    }
}
