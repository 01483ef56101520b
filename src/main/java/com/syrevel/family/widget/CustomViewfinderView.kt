/*
 * Draws a barcode-scanner overlay on top of the camera preview: a darkened mask around a
 * fixed-size framing rectangle, four corner brackets, a sweeping gradient scan line and the
 * detected result points. Colors and frame size come from styled attributes read once at
 * construction. Each onDraw first calls refreshSizes to push the frame size into the camera
 * preview and copy back its framing rect and preview size, and draws nothing until both exist.
 * Every frame ends by scheduling a redraw of the frame region 12 ms later, which drives the
 * scan-line animation.
 */
package com.syrevel.family.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.ViewfinderView
import com.syrevel.family.R
import com.journeyapps.barcodescanner.Size

class CustomViewfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs) {

    /**
     * Pixels the scan line moves per frame; with the 12 ms redraw this sets its speed.
     */
    var mScanLineDy: Float = dpToPx(3).toFloat()
    /**
     * Offset of the scan line below frame.top in whole pixels, wrapped back to 0 at the frame
     * height.
     */
    var mScanLinePosition = 0
    var mLinearGradient: LinearGradient? = null
    /**
     * Gradient stops paired with mScanLineColor: the outer stops use color 0 (fully transparent),
     * so the line fades toward the frame's left and right edges.
     */
    var mPositions: FloatArray = floatArrayOf(0.0f, 0.5f, 1.0f)
    var mScanLineColor: IntArray = intArrayOf(0, 0xffffff00.toInt(), 0)
    var mLineColor = 0
    /**
     * Corner arm length as a fraction of the frame's width or height.
     */
    var mLineRate = 0.1f
    /**
     * Thickness of each corner arm.
     */
    var mLineDepth = dpToPx(4).toFloat()
    /**
     * Also used as the outward shift of the corner brackets and as the scan line's height.
     */
    var mScanLineDepth = dpToPx(4).toFloat()

    var mScanFrameWidth = 0f
    var mScanFrameHeight = 0f

    var mBitmapPaint: Paint = Paint()

    init {
        mBitmapPaint.isAntiAlias = true
        // Attributes are read by index: 1 gives the corner color, 0 the scan line's center color,
        // 3 and 2 the frame width and height, defaulting to 160 dp each.
        val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.styleableSecond)
        mLineColor = styledAttributes.getColor(1, 0xffffff00.toInt())
        mScanLineColor[1] = styledAttributes.getColor(0, 0xffffff00.toInt())
        mScanFrameWidth = styledAttributes.getDimension(3, dpToPx(160).toFloat())
        mScanFrameHeight = styledAttributes.getDimension(2, dpToPx(160).toFloat())
        styledAttributes.recycle()
    }

    /**
     * 重写初始化扫描框位置等
     */
    public override fun refreshSizes() {
        // Before the preview is attached nothing is set, so onDraw returns early.
        if (this.cameraPreview == null) return
        cameraPreview.setFramingRectSize(Size(mScanFrameWidth.toInt(), mScanFrameHeight.toInt())) //初始化扫描区域大小
        val framingRect = cameraPreview.getFramingRect()//扫描框位置
        val previewSize = cameraPreview.getPreviewSize()//实际宽高（相机预览分辨率固定尺寸）
        if (framingRect == null || previewSize == null) {
            return
        }
        // Values are only replaced when both are available; otherwise the previous ones stay.
        this.framingRect = framingRect
        this.previewSize = previewSize
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        refreshSizes() //初始化扫描框
        val frame = framingRect ?: return
        if (previewSize == null) return

        val width = this.width;//获取布局宽度
        val height = this.height;//获取布局高度
        paint.color = maskColor //画笔颜色
        val topOffset = frame.top
        val bottomOffset = frame.bottom + 1

        //绘制扫描框以外的区域
        //1、扫描框上方阴影部分
        canvas.drawRect(0f, 0f, width.toFloat(), topOffset.toFloat(), paint)
        //2、扫描框左边阴影部分
        canvas.drawRect(0f, topOffset.toFloat(), frame.left.toFloat(), bottomOffset.toFloat(), paint)
        //3、扫描框右边阴影部分
        canvas.drawRect((frame.right + 1).toFloat(), topOffset.toFloat(), width.toFloat(), bottomOffset.toFloat(), paint)
        //4、扫描框下方阴影部分
        canvas.drawRect(0f, bottomOffset.toFloat(), width.toFloat(), height.toFloat(), paint)

        //绘制自定义扫描框的四个直角边,线长默认为扫描框宽高的1/10
        paint.color = mLineColor

        //绘制左上角直角边
        canvas.drawRect((frame.left - mScanLineDepth).toFloat(), (frame.top - mScanLineDepth).toFloat(), frame.left + frame.width() * mLineRate - mScanLineDepth, frame.top + mLineDepth - mScanLineDepth, paint)
        // Each bracket is shifted outward by mScanLineDepth: at density 2 and a 320 px wide frame,
        // the top-left horizontal arm runs from left-8 to left+24.
        canvas.drawRect((frame.left - mScanLineDepth).toFloat(), (frame.top - mScanLineDepth).toFloat(), frame.left + mLineDepth - mScanLineDepth, frame.top + frame.height() * mLineRate - mScanLineDepth, paint)
        //绘制右上角直角边
        canvas.drawRect(frame.right - frame.width() * mLineRate + mScanLineDepth, frame.top - mScanLineDepth, frame.right + mScanLineDepth, frame.top + mLineDepth - mScanLineDepth, paint)
        canvas.drawRect(frame.right - mLineDepth + mScanLineDepth, frame.top - mScanLineDepth, frame.right + mScanLineDepth, frame.top + frame.height() * mLineRate - mScanLineDepth, paint)
        //绘制左下角直角边
        canvas.drawRect((frame.left - mScanLineDepth).toFloat(), frame.bottom - mLineDepth + mScanLineDepth, frame.left + frame.width() * mLineRate - mScanLineDepth, frame.bottom + mScanLineDepth, paint)
        canvas.drawRect((frame.left - mScanLineDepth).toFloat(), frame.bottom - frame.height() * mLineRate + mScanLineDepth, (frame.left + mLineDepth - mScanLineDepth), frame.bottom + mScanLineDepth, paint)
        //绘制右下角直角边
        canvas.drawRect(frame.right - frame.width() * mLineRate + mScanLineDepth, frame.bottom - mLineDepth + mScanLineDepth, frame.right + mScanLineDepth, frame.bottom + mScanLineDepth, paint)
        canvas.drawRect(frame.right - mLineDepth + mScanLineDepth, frame.bottom - frame.height() * mLineRate + mScanLineDepth, frame.right + mScanLineDepth, frame.bottom + mScanLineDepth, paint)

        // 绘制移动的扫描线
        // 计算新的扫描线位置
        mScanLinePosition = (mScanLinePosition + mScanLineDy).toInt()
        // Wrapping at frame.height() keeps the line inside the frame; at density 2 it advances 6
        // px per frame.
        if (mScanLinePosition >= frame.height()) {
            mScanLinePosition = 0 // 如果到达底部，重新从顶部开始
        }

        // 设置渐变的起始点和结束点坐标
        mLinearGradient = LinearGradient(
            frame.left.toFloat(), (frame.top + mScanLinePosition).toFloat(),
            frame.right.toFloat(), (frame.top + mScanLinePosition).toFloat(),
            mScanLineColor, mPositions, Shader.TileMode.CLAMP
        )
        // 设置渐变效果到画笔
        paint.shader = mLinearGradient
        // 绘制移动的分割线

        canvas.drawRect(frame.left.toFloat(), (frame.top + mScanLinePosition).toFloat(), frame.right.toFloat(), frame.top + mScanLinePosition + mScanLineDepth, paint)
        // 清除渐变效果，防止影响其他绘制过程
        paint.shader = null

        // Result points are in preview coordinates, so they are scaled to view pixels; a 1080 px
        // view over a 720 px preview gives scaleX 1.5.
        val scaleX: Float = this.width.toFloat() / previewSize.width
        val scaleY: Float = this.height.toFloat() / previewSize.height

        // Points from the previous frame are drawn small and faint, then dropped.
        if (lastPossibleResultPoints.isNotEmpty()) {
            paint.alpha = 80
            paint.color = resultPointColor
            for (point in lastPossibleResultPoints) {
                canvas.drawCircle((point.x * scaleX).toInt().toFloat(), (point.y * scaleY).toInt().toFloat(), 3.0f, paint)
            }
            lastPossibleResultPoints.clear()
        }
        // After drawing, the current list becomes the previous one for the next frame and the
        // emptied old list collects new points.
        if (possibleResultPoints.isNotEmpty()) {
            paint.alpha = 160
            paint.color = resultPointColor
            for (point in possibleResultPoints) {
                canvas.drawCircle((point.x * scaleX).toInt().toFloat(), (point.y * scaleY).toInt().toFloat(), 6.0f, paint)
            }
            val tmp: MutableList<ResultPoint> = possibleResultPoints
            possibleResultPoints = lastPossibleResultPoints
            lastPossibleResultPoints = tmp
            possibleResultPoints.clear()
        }
        //只刷新扫描框的内容，其他地方不刷新
        postInvalidateDelayed(12, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);//参数分别表示：延迟时间，左、上、右、下
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
