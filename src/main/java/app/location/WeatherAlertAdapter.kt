/*
 * Adapter for weather alert rows that fills a title and a body from headlineText and
 * eventDescription, and lets each text stand in for the other when one is null or empty. Rows are
 * matched by detailKey and rebound only when detailKey or headlineText changes.
 */
package app.location

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import app.model.WeatherAlert
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.locationshare.family.phone.R

class WeatherAlertAdapter : BaseQuickAdapter<WeatherAlert, BaseViewHolder>(R.layout.adapter_weather_alerts) {
    init {
        setDiffCallback(WeatherAlertDiffCallback())
    }

    class WeatherAlertDiffCallback : DiffUtil.ItemCallback<WeatherAlert>() {
        override fun areItemsTheSame(oldItem: WeatherAlert, newItem: WeatherAlert): Boolean {
            return oldItem.detailKey == newItem.detailKey
        }

        /**
         * A change only in eventDescription does not rebind the row.
         */
        override fun areContentsTheSame(oldItem: WeatherAlert, newItem: WeatherAlert): Boolean {
            return oldItem.detailKey == newItem.detailKey && oldItem.headlineText == newItem.headlineText
        }
    }

    override fun convert(holder: BaseViewHolder, item: WeatherAlert) {
        val headlineText = item.headlineText
        val eventDescription = item.eventDescription
        val headlineGone = (headlineText == null || headlineText.isEmpty())
        val eventDescriptionGone = (eventDescription == null || eventDescription.isEmpty())
        // When both texts are missing, the method returns without setting either view.
        if (headlineGone && eventDescriptionGone) {
            return
        }
        // With an empty headline and the description "Flood", both the title and the content show
        // "Flood".
        holder.setText(
            R.id.tv_title,
            if (headlineGone) eventDescription else headlineText
        )
        holder.setText(
            R.id.tv_content,
            if (eventDescriptionGone) headlineText else eventDescription
        )
    }
}
