/*
 * Draws a barcode-scanning overlay above a camera preview: a mask outside the scan frame, four
 * corner brackets, a gradient line that sweeps down the frame, and the candidate result points.
 * refreshSizes pushes the configured frame size into the CameraPreview and copies back the framing
 * rect and preview size. onDraw calls it on every frame and draws nothing until both values exist.
 * Each draw moves the scan line and swaps the point lists. Each draw then schedules the next
 * redraw of the frame area after 12 ms, so the view keeps animating itself.
 */
package com.syrevel.family.ui.widget

import M2.CameraPreview
import M2.Size
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView
import com.syrevel.family.R

/**
 * 自定义扫码取景框
 */
class CustomViewfinderView(context: Context, attrs: AttributeSet?) :
    ViewfinderView(context, attrs) {

    /**
     * Offset in pixels from the frame top. It grows by mScanLineDy on each draw and wraps to 0
     * once it reaches the frame height.
     */
    var mScanLinePosition = 0 //扫描线当前位置

    var mLinearGradient: LinearGradient? = null

    /**
     * Corner arm length as a share of the frame side. For example, with a 440 px wide frame each
     * horizontal arm is 44 px long.
     */
    var mLineRate = .1f //直角的线长占总长的比例
    var mLineDepth = dpToPx(4).toFloat() //直角的厚度
    /**
     * Also serves as the distance the corner brackets are shifted outward from the framing rect.
     */
    var mScanLineDepth = dpToPx(4).toFloat() //扫描线的厚度
    var mScanLineDy = dpToPx(3).toFloat() //扫描线速度

    /**
     * Gradient stops for the scan line: the colour at index 0 sits at the left edge, index 1 at
     * the middle and index 2 at the right edge.
     */
    var mPositions = floatArrayOf(0f, .5f, 1f)
    /**
     * The outer stops are fully transparent, so the line fades toward both ends. Only index 1 is
     * replaced from the XML attributes.
     */
    var mScanLineColor = intArrayOf(0x00000000, 0xffffff00.toInt(), 0x00000000)

    var mLineColor = 0x00
    var mScanFrameWidth = 0f
    var mScanFrameHeight = 0f

    var mBitmapPaint = Paint()

    init {
        // Attributes are read by their index in the styleable array. Each falls back to opaque
        // yellow or a 160 dp frame side when unset.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomViewfinderView)
        mLineColor = array.getColor(1, 0xffffff00.toInt())
        mScanLineColor[1] = array.getColor(0, 0xffffff00.toInt())
        mScanFrameWidth = array.getDimension(3, dpToPx(160).toFloat())
        mScanFrameHeight = array.getDimension(2, dpToPx(160).toFloat())
        // The TypedArray must be recycled once all values have been read.
        array.recycle()

        mBitmapPaint.isAntiAlias = true
    }

    public override fun refreshSizes() {

        // Without an attached preview nothing changes. framingRect then stays null, so onDraw
        // returns early.
        val cameraPreview: CameraPreview = cameraPreview ?: return
        cameraPreview.setFramingRectSize(Size(mScanFrameWidth.toInt(), mScanFrameHeight.toInt()))

        val framingRect = cameraPreview.getFramingRect()
        val previewSize = cameraPreview.getPreviewSize()

        // Both values are stored only together, so onDraw never sees one updated without the
        // other.
        if (framingRect != null && previewSize != null) {
            this.framingRect = framingRect
            this.previewSize = previewSize
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 4 dp at density 2.75
     * gives 11.5, which becomes 11.
     */
    fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    public override fun onDraw(canvas: Canvas) {
        // Sizes are refreshed on every frame, so the geometry follows any change in the preview.
        refreshSizes()
        val framingRect = framingRect ?: return
        val previewSize = previewSize ?: return

        val width = width
        val height = height

        //绘制4个景框以外的阴影部分
        paint.color = maskColor
        //景框上面的mask
        canvas.drawRect(0f, 0f, width.toFloat(), framingRect.top.toFloat(), paint)
        //景框左边的mask
        canvas.drawRect(0f, framingRect.top.toFloat(), framingRect.left.toFloat(), (framingRect.bottom + 1).toFloat(), paint)
        //景框右边的mask
        canvas.drawRect(
            (framingRect.right + 1).toFloat(), framingRect.top.toFloat(),
            width.toFloat(), (framingRect.bottom + 1).toFloat(), paint
        )
        //景框下面的mask
        canvas.drawRect(0f, (framingRect.bottom + 1).toFloat(), width.toFloat(), height.toFloat(), paint)

        //绘制4个景框角
        paint.color = mLineColor
        //左上方的横线
        canvas.drawRect(
            framingRect.left - mScanLineDepth, framingRect.top - mScanLineDepth, framingRect.left + framingRect.width() * mLineRate - mScanLineDepth,
            framingRect.top + mLineDepth - mScanLineDepth, paint
        )
        // 左上方的竖线
        canvas.drawRect(
            framingRect.left - mScanLineDepth, framingRect.top - mScanLineDepth,
            framingRect.left + mLineDepth - mScanLineDepth,
            framingRect.top + framingRect.height() * mLineRate - mScanLineDepth, paint
        )

        //右上方的横线
        canvas.drawRect(
            framingRect.right - framingRect.width() * mLineRate + mScanLineDepth,
            framingRect.top - mScanLineDepth,
            framingRect.right + mScanLineDepth,
            framingRect.top + mLineDepth - mScanLineDepth, paint
        )
        //右上方的竖线
        canvas.drawRect(
            framingRect.right - mLineDepth + mScanLineDepth,
            framingRect.top - mScanLineDepth,
            framingRect.right + mScanLineDepth,
            framingRect.top + framingRect.height() * mLineRate - mScanLineDepth, paint
        )

        // 左下方的横线
        canvas.drawRect(
            framingRect.left - mScanLineDepth,
            framingRect.bottom - mLineDepth + mScanLineDepth,
            framingRect.left + framingRect.width() * mLineRate - mScanLineDepth,
            framingRect.bottom + mScanLineDepth, paint
        )
        // 左下方的竖线
        canvas.drawRect(
            framingRect.left - mScanLineDepth,
            framingRect.bottom - framingRect.height() * mLineRate + mScanLineDepth,
            framingRect.left + mLineDepth - mScanLineDepth,
            framingRect.bottom + mScanLineDepth, paint
        )
        // 右下方的横线
        canvas.drawRect(
            framingRect.right - framingRect.width() * mLineRate + mScanLineDepth,
            framingRect.bottom - mLineDepth + mScanLineDepth,
            framingRect.right + mScanLineDepth,
            framingRect.bottom + mScanLineDepth, paint
        )
        // 右下方的竖线
        canvas.drawRect(
            framingRect.right - mLineDepth + mScanLineDepth,
            framingRect.bottom - framingRect.height() * mLineRate + mScanLineDepth,
            framingRect.right + mScanLineDepth,
            framingRect.bottom + mScanLineDepth, paint
        )

        // mScanLineDy already holds a whole number of pixels from dpToPx, so the Int conversion
        // loses nothing. For example, 3 dp at density 2 advances the line by 6 px per frame.
        mScanLinePosition = (mScanLinePosition + mScanLineDy).toInt()
        if (mScanLinePosition >= framingRect.height()) {
            mScanLinePosition = 0
        }

        // The gradient runs horizontally across the frame width at the line's current y position.
        // It has to be rebuilt on every frame because that position changes.
        mLinearGradient = LinearGradient(
            framingRect.left.toFloat(), (framingRect.top + mScanLinePosition).toFloat(),
            framingRect.right.toFloat(), (framingRect.top + mScanLinePosition).toFloat(),
            mScanLineColor, mPositions, Shader.TileMode.CLAMP
        )

        // The shader overrides the paint colour only while the scan line is being drawn.
        paint.shader = mLinearGradient

        canvas.drawRect(
            framingRect.left.toFloat(), (framingRect.top + mScanLinePosition).toFloat(),
            framingRect.right.toFloat(), (framingRect.top + mScanLinePosition + mScanLineDepth),
            paint
        )

        // Clearing the shader makes the result points below draw in a solid colour.
        paint.shader = null

        // Result points are in preview coordinates. For example, a 1080 px wide view over a 540 px
        // preview gives scaleX = 2.
        val scaleX = width.toFloat() / (previewSize.width)
        val scaleY = height.toFloat() / (previewSize.height)

        val currentPossible = possibleResultPoints
        val lastPossible = lastPossibleResultPoints

        if (lastPossible.isNotEmpty()) {
            paint.alpha = 80
            paint.color = resultPointColor
            for (point in lastPossible) {
                canvas.drawCircle((point.x * scaleX).toInt().toFloat(), (point.y * scaleY).toInt().toFloat(), 3.0f, paint)
            }
            // Points from the previous frame are drawn once as small faint dots and then
            // discarded.
            lastPossible.clear()
        }

        if (currentPossible.isNotEmpty()) {
            paint.alpha = 160
            paint.color = resultPointColor
            for (point in currentPossible) {
                canvas.drawCircle(
                    (point.x * scaleX).toInt().toFloat(), (point.y * scaleY).toInt()
                        .toFloat(), 6.0f, paint
                )
            }
            // 交换当前与上一次的候选点列表
            possibleResultPoints = lastPossible
            // The two lists are swapped, so the current points become the previous ones. The
            // emptied old list then collects new points.
            lastPossibleResultPoints = currentPossible
            possibleResultPoints.clear()
        }

        // Only the frame plus a 6 px margin is invalidated. This repeated 12 ms redraw is what
        // drives the animation.
        postInvalidateDelayed(
            12L, framingRect.left - 6, framingRect.top - 6,
            framingRect.right + 6, framingRect.bottom + 6
        )
    }
}
