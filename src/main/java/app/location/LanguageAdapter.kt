/*
 * Lists language names as rows and marks one row as selected in its title, container and checkbox.
 * Taps are passed to the listener as positions; the selection itself is only the selectedPosition
 * field.
 */
package app.location

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.locationshare.family.phone.R

class LanguageAdapter(lans: List<String>) : ItemAdapter<String, BaseViewHolder>(R.layout.adapter_language,lans.toMutableList()) {

    /**
     * Row index compared with each bound row. Changing it does not refresh rows here; rows show
     * the new value only once they are rebound.
     */
    var selectedPosition = 0 // 记录当前选中的位置

    /** Called with the position of the row the user taps. */
    var listener: ((Int) -> Unit)? = null

    init {
        // The listener is read at tap time, so it can be set or replaced after the adapter is
        // built.
        setOnItemClickListener { _, _, position -> listener?.invoke(position) }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: String,
    ) {
        // Example: with selectedPosition 2, only the row bound at position 2 gets the selected
        // state and a checked box; every other row is cleared, so recycled views don't keep a
        // stale check.
        val selected = (holder.bindingAdapterPosition == selectedPosition)
        holder.getView<TextView>(R.id.tv_title).run {
            text = item
            isSelected = selected
        }

        holder.getView<LinearLayoutCompat>(R.id.ll_language).run {
            isSelected = selected
        }
        holder.getView<CheckBox>(R.id.cb_check).run {
            isChecked = selected
        }
    }
}
