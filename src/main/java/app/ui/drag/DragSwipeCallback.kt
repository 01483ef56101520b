/*
 * Drives drag-to-reorder and swipe-to-remove for a RecyclerView whose adapter and item positions
 * come from a DragListener. A move shifts the adapter's list by adjacent swaps and a swipe removes
 * the item, and each is followed by the matching adapter notification. Item views are tagged while
 * a drag or swipe is active and untagged when the view is cleared. Holders matched by
 * isFixedViewType get no movement flags and are ignored by the swipe, state and draw handlers.
 */
package app.ui.drag

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.locationshare.family.phone.R
import java.util.Collections
import ui.DragListener

class DragSwipeCallback(listener: DragListener?) :
    ItemTouchHelper.Callback() {

    val moveThreshold = 0.1f
    val swipeThreshold = 0.7f
    val listener: DragListener? = listener
    // up | down | left | right
    val dragFlags = 15
    // end
    val swipeFlags = 32

    override fun f() = false
    override fun g() = false
    override fun b() = moveThreshold
    override fun d() = swipeThreshold
    /**
     * With swipeFlags 32 and dragFlags 15 the result is 8192 + 47 + 983040 = 991279; fixed view
     * types get 0, which allows no movement.
     */
    override fun c(
        viewHolder: RecyclerView.ViewHolder
    ) = if (isFixedViewType(viewHolder)) {
        0
    } else {
        // swipe flags in the swipe byte, both in the idle byte, drag flags in the drag byte
        swipeFlags shl 8 or (swipeFlags or dragFlags) or (dragFlags shl 16)
    }

    /**
     * A holder can be dropped only onto a target with the same item view type.
     */
    override fun j(
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = current.itemViewType == target.itemViewType
    override fun onMoved(
        view: RecyclerView,
        source: RecyclerView.ViewHolder,
        sourcePos: Int,
        target: RecyclerView.ViewHolder,
        targetPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(
            view,
            source,
            sourcePos,
            target,
            targetPos,
            x,
            y
        )

        // The base call runs first; without a listener the list is left untouched.
        val listener = this.listener ?: return
        var fromPosition = listener.positionOf(source)
        var toPosition = listener.positionOf(target)
        val adapter = listener.adapter
        val list = adapter.items
        // A position outside the list, such as -1, ends the move without notifying the adapter.
        if (fromPosition < 0 || fromPosition >= list.size || toPosition < 0 || toPosition >= list.size) {
            return
        }

        // Adjacent swaps carry the item to its target and shift the items between by one: moving 1
        // to 4 swaps (1,2), (2,3), (3,4), and moving 4 to 1 swaps (4,3), (3,2), (2,1).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        // The notification uses the holders' adapter positions, not the listener positions used to
        // reorder the list.
        adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
    }
    override fun m(viewHolder: RecyclerView.ViewHolder) {
        if (isFixedViewType(viewHolder)) return

        val listener = this.listener ?: return
        val pos = listener.positionOf(viewHolder)
        val adapter = listener.adapter
        // An out-of-range position leaves the list unchanged and sends no removal.
        if (pos < 0 || pos >= adapter.items.size) return

        adapter.items.removeAt(pos)
        adapter.notifyItemRemoved(viewHolder.adapterPosition)
    }
    /**
     * The holder is dereferenced only when actionState is 1 or 2, so a null holder with any other
     * state does nothing; the tags set here are reset in clearView.
     */
    override fun l(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // 2: drag
        if (actionState == 2 && !isFixedViewType(viewHolder!!)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true)
        } else if
            // 1: swipe
            (actionState == 1 && !isFixedViewType(viewHolder!!)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true)
        }

    }
    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        if (isFixedViewType(viewHolder)) return
        // Each tag is reset to false only if it is present and true; a missing tag stays missing.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && viewHolder.itemView.getTag(
                R.id.BaseQuickAdapter_dragging_support
            ) as Boolean
        )
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false)
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && viewHolder.itemView.getTag(
                R.id.BaseQuickAdapter_swiping_support
            ) as Boolean
        )
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
    }
    override fun i(
        c: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        actionState: Int
    ) {
        val itemView = viewHolder.itemView
        // 1: swipe
        if (actionState == 1 && !isFixedViewType(
                viewHolder
            )
        ) {
            // For a positive dX the clip runs from the left edge to left + dX; otherwise it runs
            // from right + dX to the right edge, so right 1080 and dX -200 give 880 to 1080. The
            // save and restore pair returns the canvas to its earlier state.
            c.save()
            if (dX > 0) {
                c.clipRect(
                    itemView.left.toFloat(),
                    itemView.top.toFloat(),
                    itemView.left + dX,
                    itemView.bottom.toFloat()
                )
                c.translate(itemView.left.toFloat(), itemView.top.toFloat())
            } else {
                c.clipRect(
                    itemView.right + dX,
                    itemView.top.toFloat(),
                    itemView.right.toFloat(),
                    itemView.bottom.toFloat()
                )
                c.translate(itemView.right + dX, itemView.top.toFloat())
            }
            c.restore()
        }
    }
    companion object {
        // Item view types that can be neither dragged nor swiped
        @JvmStatic
        fun isFixedViewType(
            holder: RecyclerView.ViewHolder
        ): Boolean {
            // Any type other than these four constants, including 0, counts as movable.
            val type = holder.itemViewType
            return type == 268435729 ||
                    type == 268436002
                    || type == 268436275 ||
                    type == 268436821
        }
    }
}
