/*
 * Turns a tap on a share member row into an onItemClick call on the adapter's listener, passing
 * the opposite of the member's current isActive value.
 */
package app.location

import android.view.View
import app.model.ShareMember
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemClickListener(
    val adapter: LocationShareAdapter,
    val item: ShareMember,
    val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps are ignored while the adapter is not clickable or has no listener.
        if (adapter.clickable && adapter.listener != null) {
            val newState = !item.isActive
            helper.absoluteAdapterPosition
            adapter.listener?.onItemClick(item, newState)
        }
    }
}
