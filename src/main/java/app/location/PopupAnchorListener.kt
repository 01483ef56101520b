/*
 * Opens the adapter's shared row popup next to a tapped view. It first stores the row's position
 * as selectedPosition, which the popup's action listeners read later. It then sets the follow icon
 * from the friend's state, so the icon is correct before the popup appears. Finally it places the
 * popup below or above the anchor, depending on the room left on screen.
 */
package app.location

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.model.MemberLocation
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.locationshare.family.phone.R

internal class PopupAnchorListener(
    private val adapter: FriendsAdapter,
    private val holder: BaseViewHolder,
    private val friend: MemberLocation
) : (View) -> Unit {

    override fun invoke(it: View) {
        // The position is read at tap time, so the index matches data even if rows have moved
        // since binding.
        val position = holder.absoluteAdapterPosition
        adapter.selectedPosition = position

        adapter.popupWindow?.contentView?.findViewById<AppCompatImageView>(R.id.iv_collect)
            ?.setImageResource(
                if (friend.isFollowing) R.drawable.collect else R.drawable.collect2
            )

        adapter.popupWindow?.apply {
            val contentView = getContentView()
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            // This is the bottom edge the popup would reach if shown below: the anchor's top on
            // screen plus the popup height, for example 1800 + 400 = 2200.
            val contentViewY = (contentView?.measuredHeight ?: 0) + location[1]
            // Real display height, -1 when the window service is unavailable
            val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val screenHeight = if (windowManager == null) {
                -1
            } else {
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                point.y
            }
            // Show below the anchor when it fits, otherwise above it
            if (contentViewY < screenHeight - 100) {
                // A 100 px margin is required, so with a screen height of 2340, 2200 < 2240 opens
                // below; a height of -1 always opens above. The x offset places the popup's right
                // edge 8 dp right of the anchor's right edge, which is 16 px at density 2 (16.5
                // truncated).
                showAsDropDown(
                    it,
                    -contentView.measuredWidth + it.measuredWidth + (8 * it.resources.displayMetrics.density + 0.5f).toInt(),
                    0,
                    Gravity.START
                )
            } else {
                val contentViewHeight = contentView.measuredHeight
                // Shifting up by the anchor height plus the popup height puts the popup's bottom
                // on the anchor's top.
                showAsDropDown(
                    it,
                    -contentView.measuredWidth + it.measuredWidth + (8 * it.resources.displayMetrics.density + 0.5f).toInt(),
                    -(it.measuredHeight + contentViewHeight),
                    Gravity.START
                )
            }
        }
    }
}
