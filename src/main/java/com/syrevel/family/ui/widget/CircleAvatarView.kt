/*
 * Draws a round avatar: a circle filled with a colour derived from a name, with the name's first
 * character upper-cased and centred in white on top. updateAvatar sets the text size and initial
 * and triggers a redraw, and onMeasure keeps the view square.
 */
package com.syrevel.family.ui.widget

import avatar.avatarColor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import utils.DpUtil

class CircleAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {


    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var circleColor = Color.BLACK

    private var textColor = Color.WHITE
    private val textBounds: Rect = Rect()

    /**
     * A single space, so the one-character bounds call in onDraw is valid before updateAvatar
     * supplies a name.
     */
    private var initial = " "

    init {
        circlePaint.style = Paint.Style.FILL
        textPaint.textSize = DpUtil.dpToPx(context, 22).toFloat()
        textPaint.color = textColor
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isFakeBoldText = true
    }


    private fun setColor(name: String) {
        circleColor = name.avatarColor
        textColor = Color.WHITE
        invalidate()
    }

    fun updateAvatar(size: Int, name: String) {
        // An empty name leaves the previous initial, colour and text size unchanged.
        if (name.isEmpty()) {
            return
        }
        textPaint.textSize = DpUtil.dpToPx(context, size).toFloat()
        initial = name[0].uppercase()
        setColor(name)

    }

    override fun onDraw(canvas: Canvas) {
        circlePaint.color = circleColor
        textPaint.color = textColor
        // Radius is half the width; onMeasure makes the height equal, so the circle fills the
        // view.
        canvas.drawCircle(
            this.width / 2f, this.height / 2f, this.width / 2f, circlePaint
        )
        textPaint.getTextBounds(initial, 0, 1, textBounds)
        // The baseline sits a third of the font's full height below the centre, which lowers the
        // glyph toward the vertical middle.
        canvas.drawText(
            initial, this.width / 2f, this.height / 2f +
                    (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 3, textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height gets the width's size with EXACTLY, so a width of 120px yields a 120x120 view.
        val spec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        super.onMeasure(spec, spec)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
