/*
 * Image view that, on a throttled click, shows a tip popup above itself. Before showing, it lines
 * the popup's title and pointer triangle up with the view's left position. Each click also logs an
 * analytics event chosen by type, records the show time, and posts dismissRunnable for 3 seconds
 * later. The popup is built once in the constructor and is dismissed when its content is clicked.
 */
package com.syrevel.family.widget

import app.analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.locationshare.family.phone.R
import strings.StringDecoder
import display.TaskExecutor
import app.ui.ViewUtils.dpToPx
import app.ui.ViewUtils.setViewThrottledClick
import app.popup.PopupFactory
import app.dispatch3.DispatchRunnable
import time.Clock

@SuppressLint("MissingInflatedId")
class CommonTipView : AppCompatImageView {
    var lastShownTime = 0L
    /**
     * Posted 3000 ms after each show; what it runs is defined by DispatchRunnable.
     */
    private val dismissRunnable = DispatchRunnable(this, 5)
    var type = 0

    companion object {
        const val TYPE_DEFAULT = 0
    }

    lateinit var popupWindow: PopupWindow

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.pop_map_com_tip, null)
        popupWindow = PopupFactory.createPopup(popupView)
        popupView.setViewThrottledClick {
            popupWindow.dismiss()
        }
        // Read once here and reused for the vertical offset of every later show.
        val popupHeight = popupWindow.contentView.measuredHeight
        val ivTriangle = popupView.findViewById<AppCompatImageView>(R.id.iv_triangle)
        val tvTitle = popupView.findViewById<AppCompatTextView>(R.id.tv_title)

        setViewThrottledClick {

            // The title moves only when half its width fits left of the view. Near the right
            // screen edge it is pinned 20 dp from that edge. Otherwise it is centred on the view's
            // left, e.g. left 300 with a 200 px title gives leftMargin 200.
            if (tvTitle.measuredWidth / 2 < left) {
                if (TaskExecutor.getScreenWidth() - this@CommonTipView.left < tvTitle.measuredWidth / 2) {
                    val layoutParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = TaskExecutor.getScreenWidth() - context.dpToPx(20) - tvTitle.measuredWidth
                    tvTitle.layoutParams = layoutParams
                } else {
                    val layoutParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = left - tvTitle.measuredWidth / 2
                    tvTitle.layoutParams = layoutParams
                }
            }
            popupView.setPadding(context.dpToPx(10), 0, context.dpToPx(10), 0)
            val triangle = ivTriangle.layoutParams as ViewGroup.MarginLayoutParams
            // The pointer triangle starts at the view's left position so it points at the view.
            triangle.leftMargin = left
            ivTriangle.layoutParams = triangle

            // Any type other than TYPE_DEFAULT logs the second event name.
            val eventName = if (type == TYPE_DEFAULT) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            Analytics.logCustomEvent(eventName)

            val xOffset = -this.x.toInt()
            // Moves the popup up by its own height plus the view's height, less 8 dp. Example:
            // popup 120, view 48 and 8 dp = 24 px give -144.
            val yOffset = -popupHeight - measuredHeight + context.dpToPx(8)
            popupWindow.showAsDropDown(this, xOffset, yOffset, Gravity.TOP)
            lastShownTime = Clock.now()
            // Every click posts another delayed run without removing earlier ones.
            postDelayed(dismissRunnable, 3_000)
        }
    }
}
