/*
 * An image view that shows a tip popup inflated from pop_tip when clicked, placed vertically
 * centred on the view. Tapping the popup's content or touching outside it dismisses the popup.
 */
package com.syrevel.family.ui.widget

import popup.PopupUtil

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.syrevel.family.R

import utils.DpUtil

@SuppressLint("MissingInflatedId")
class CommonTipView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val popupWindow: PopupWindow
    var type = 0
    private var lastShowTime = 0L

    private val dismissRunnable: Runnable = Runnable { popupWindow.dismiss() }

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_tip, null)
        popupWindow = PopupUtil.createPopup(contentView, 0, 6)


        DpUtil.setOnClick(contentView) { view ->
            popupWindow?.let {
                it.dismiss()

                // 移除定时关闭任务
                removeCallbacks(dismissRunnable)

            }
        }

        // Read once at construction; later clicks reuse this value even if the content is laid out
        // again.
        val contentH = popupWindow.contentView.measuredHeight

        val ivPoint = contentView.findViewById<AppCompatImageView>(R.id.iv_point)
        val tvContent = contentView.findViewById<AppCompatTextView>(R.id.tv_content)

        DpUtil.setOnClick(this) { view ->
            if (view.y + contentH > resources.displayMetrics.heightPixels) {
                ivPoint.translationY = (contentH - DpUtil.dpToPx(context, 10)) / 2f
            } else {
                ivPoint.translationY = (DpUtil.dpToPx(context, 10) - contentH) / 2f
            }

            popupWindow?.let {
                it.isOutsideTouchable = true
                // The negative offset lifts the popup from below the anchor by half its own height
                // plus half the anchor's, so their centres line up.
                it.showAsDropDown(view, 0, -(contentH / 2 + view.height / 2), Gravity.TOP)
                it.getContentView().setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_OUTSIDE) {
                        it.dismiss()
                    }
                    // Returning false leaves the touch for normal handling.
                    false
                }
                it.update()
            }
        }
    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
