/*
 * Binds the sharing-off state onto a going-on layout without needing a GoingOnNotification
 * instance. It sets the off title, shows refresh, and makes the settings icon open MainActivity
 * with count 0, fromSystem false and from 3.
 */
package app.notification.push

import android.app.PendingIntent
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.core.AppContext
import app.push.AppConfig
import app.push.AppState
import com.locationshare.family.phone.R

class ShareOffViewUpdater2(private val context: Context) : Function1<RemoteViews, Unit> {

    override operator fun invoke(p1: RemoteViews) {
        p1.setTextViewText(R.id.tv_title, context.getString(R.string.pt999_notice_share_off))
        p1.setViewVisibility(R.id.iv_refresh, View.VISIBLE)

        val pushItem = AppState.goingOn
        // The request code is goingOn's configured code plus 3. FLAG_UPDATE_CURRENT makes a
        // matching existing PendingIntent take this intent's extras.
        val pendingCode = pushItem.config.requestCode + 3
        //设置点击事件
        val intent = GoingOnNotification.intentFactory.create(0, pushItem.type, false, 3)
        val pendingIntent = PendingIntent.getActivity(AppContext.appContext, pendingCode, intent, AppConfig.flags or PendingIntent.FLAG_UPDATE_CURRENT)
        p1.setOnClickPendingIntent(R.id.iv_setting, pendingIntent)
    }
}
