package ui

import android.view.View
import app.analytics.Analytics
import app.dialog.BatteryDialog
import app.location.WeatherAdapter
import strings.StringDecoder
import ui.loadmore.LoadState

/**
 * Click listener whose action is chosen by [kind]: 0 retries the load-more footer,
 * 1 resets the weather adapter's first item and closes its popup, anything else
 * confirms the battery dialog.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val holder = target as LoadMoreHolder
                if (holder.state === LoadState.Fail) {
                    if (holder.state !== LoadState.Loading) {
                        val adapter = holder.adapter
                        holder.state = LoadState.Loading
                        adapter.notifyItemChanged((if (!adapter.isLoadMoreVisible) adapter.items.size + 0 + 0 else -1))
                        holder.state = LoadState.Loading
                        val footerView = adapter.footerView
                        if (footerView != null) {
                            footerView.post(androidx.activity.b_2(holder, 15))
                        }
                    }
                } else if (holder.state === LoadState.Complete) {
                    if (holder.state !== LoadState.Loading) {
                        val adapter = holder.adapter
                        holder.state = LoadState.Loading
                        adapter.notifyItemChanged((if (!adapter.isLoadMoreVisible) adapter.items.size + 0 + 0 else -1))
                        holder.state = LoadState.Loading
                        val footerView = adapter.footerView
                        if (footerView != null) {
                            footerView.post(androidx.activity.b_2(holder, 15))
                        }
                    }
                }
            }
            1 -> {
                val target = target as WeatherAdapter
                target.tempUnit = 0
                target.notifyItemChanged(0)
                target.tempPopup?.dismiss()
            }
            else -> {
                val target = target as BatteryDialog
                BatteryDialog.DEFAULT_VALUE
                target.onResult?.invoke(true)
                Analytics.logCustomEvent(StringDecoder.decode("", ""))
            }
        }
    }
}
