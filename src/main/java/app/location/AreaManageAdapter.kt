/*
 * Shows a list of Place rows, each with a title and a subtitle that falls back to a fixed string
 * when the address is empty. Rows are diffed by placeId, and taps on the close icon are delivered
 * as child clicks.
 */
package app.location

import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.locationshare.family.phone.R
import app.model.Place

class AreaManageAdapter(

) : BaseQuickAdapter<Place, BaseViewHolder>(R.layout.adapter_area_manage, null) {

    init {
        // The diff callback lets submitted lists animate row changes instead of rebinding every
        // row; the close icon must be registered here, or its taps never reach the child click
        // listener.
        setDiffCallback(AreaDiffCallback())
        addChildClickViewIds(R.id.iv_close)
    }

    inner class AreaDiffCallback : DiffUtil.ItemCallback<Place>() {
        /**
         * Any change in position, title or distance counts as new content and causes a rebind,
         * even when placeId is unchanged.
         */
        override fun areContentsTheSame(
            oldItem: Place,
            newItem: Place,
        ): Boolean =
            oldItem.lat == newItem.lat &&
                oldItem.lon == newItem.lon &&
                oldItem.title == newItem.title &&
                oldItem.distance == newItem.distance

        override fun areItemsTheSame(
            oldItem: Place,
            newItem: Place,
        ): Boolean {
            return oldItem.placeId == newItem.placeId
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Place,
    ) {
        holder.setText(R.id.tv_title, item.title)
        // An empty address shows the fallback string; a non-empty one is shown as is.
        holder.setText(R.id.tv_sub_title, item.address.ifEmpty {   context.getString(R.string.pt999_friend_location_type1) })
    }
}
