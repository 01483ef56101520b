/*
 * Fills the compact going-on layouts. A positive count shows the sharing-on title and a visible
 * check button and hides refresh, while zero shows the sharing-off title with refresh visible and
 * the button hidden. Because it implements a function type, RemoteViewsBuilder takes it directly.
 * Either way, the settings icon gets a PendingIntent with request code 3 and from 3, matching the
 * big layout's settings button.
 */
package app.notification.push

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.locationshare.family.phone.R
import kotlin.jvm.internal.Ref

class GoingOnViewBinder(
    private val context: Context,
    private val push: GoingOnNotification,
    private val count: Ref.IntRef,
    private val fromSystem: Boolean
) : (RemoteViews) -> Unit {

    override operator fun invoke(views: RemoteViews) {
        bindViews(views)
    }

    fun bindViews(views: RemoteViews) {
        if (count.element > 0) {
            views.setTextViewText(R.id.tv_title, context.getString(R.string.pt999_notice_share_on, count.element.toString()))
            views.setViewVisibility(R.id.iv_refresh, View.GONE)
            views.setViewVisibility(R.id.tv_btn, View.VISIBLE)
            views.setTextViewText(R.id.tv_btn, context.getString(R.string.pt999_notice_check))
        } else {
            views.setTextViewText(R.id.tv_title, context.getString(R.string.pt999_notice_share_off))
            views.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
            views.setViewVisibility(R.id.tv_btn, View.GONE)
        }

        views.setOnClickPendingIntent(
            R.id.iv_setting,
            push.createPendingIntent(
                3,
                GoingOnNotification.intentFactory.create(
                    count.element,
                    push.item.type,
                    fromSystem,
                    3
                )
            )
        )
    }
}
