/*
 * Routes a view click to one action picked by kind, casting payload to that branch's type. The
 * actions are an SDK callback, showing a weather popup, resetting an edit view, or cancelling a
 * battery dialog.
 */
package app.dispatch3

import android.view.View
import app.dialog.BatteryDialog
import app.location.WeatherAdapter
import app.ui.ViewUtils
import com.inmobi.media.u9_2
import com.syrevel.family.widget.CustomEditView
import com.vungle.ads.NativeAd

/**
 * Click listener that runs one of several actions on [payload], chosen by [kind].
 */
class ViewClickRouter(
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> u9_2.a(payload as u9_2, view)
            1 -> {
                val adapter = payload as WeatherAdapter
                // Anchors the popup below the clicked view. The 5 dp vertical offset is converted
                // to pixels with the adapter's context.
                adapter.tempPopup?.showAsDropDown(view, 0, ViewUtils.dpToPx(adapter.context, 5))
            }
            2 -> (payload as CustomEditView).reset()
            3 -> {
                val dialog = payload as BatteryDialog
                // Reports false to the optional callback before dismissing. With no callback set,
                // the dialog is only dismissed.
                dialog.onResult?.invoke(false)
                dialog.dismiss()
            }
            else -> NativeAd.d(payload as NativeAd, view)
        }
    }
}
