/*
 * List adapter for a friend picker that highlights the row whose userId matches selectedId by
 * changing its text colour and showing a check icon. Rows are matched by userId, and a change in
 * displayName or updateTime decides whether a row is rebound.
 */
package app.location

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import compat.ColorResolver
import app.model.MemberLocation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.locationshare.family.phone.R

class FriendPopAdapter : BaseQuickAdapter<MemberLocation, BaseViewHolder>(R.layout.adapter_list_pop_friend) {
    init {
        setDiffCallback(FriendDiffCallback())
    }

    class FriendDiffCallback : DiffUtil.ItemCallback<MemberLocation>() {
        override fun areItemsTheSame(oldItem: MemberLocation, newItem: MemberLocation): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: MemberLocation, newItem: MemberLocation): Boolean {
            return (oldItem.displayName == newItem.displayName && oldItem.updateTime == newItem.updateTime)
        }

        /**
         * A null payload makes a changed row rebind fully through convert.
         */
        override fun getChangePayload(
            oldItem: MemberLocation,
            newItem: MemberLocation
        ): Any? {
            return null
        }
    }

    /**
     * Selection is not part of the diff callback, so after this changes the rows must be notified
     * before the highlight moves.
     */
    var selectedId: Long? = null

    override fun convert(holder: BaseViewHolder, item: MemberLocation) {
        // True only when selectedId equals this item's userId.
        val selected = selectedId in arrayOf(item.userId)
        holder.setText(
            R.id.tv_text,
            item.displayName
        ).setTextColor(
            R.id.tv_text,
            ColorResolver.getColor(context, if (selected) R.color.c5 else R.color.t1)
        ).setVisible(
            R.id.iv_choose,
            selected
        )
    }
}
