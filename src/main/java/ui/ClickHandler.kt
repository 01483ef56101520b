package ui

import android.view.View
import app.analytics.Analytics
import app.dialog.BatteryDialog
import app.location.WeatherAdapter
import strings.StringDecoder
import com.chad.library.adapter.base.loadmore.LoadMoreStatus as LoadState
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/**
 * Click listener whose action is chosen by [kind]: 0 retries the load-more footer,
 * 1 resets the weather adapter's first item and closes its popup, anything else
 * confirms the battery dialog.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val holder = target as BaseLoadMoreModule
                if (holder.loadMoreStatus === LoadState.Fail) {
                    holder.loadMoreToLoading()
                } else if (holder.loadMoreStatus === LoadState.Complete) {
                    holder.loadMoreToLoading()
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
                target.onResult?.invoke(true)
                Analytics.logCustomEvent(StringDecoder.decode("", ""))
            }
        }
    }
}
