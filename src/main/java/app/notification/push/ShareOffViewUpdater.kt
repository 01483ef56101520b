/*
 * Function object that adapts a RemoteViews for the AppState.SHARE_OFF state. It sets the title,
 * shows the refresh icon, and attaches a pending intent to the setting view. That intent is built
 * from the state's target.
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

class ShareOffViewUpdater(private val context: Context) : (RemoteViews) -> Unit {

    override fun invoke(remoteViews: RemoteViews) {
        remoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.pt999_notice_share_off))
        remoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
        val state = AppState.SHARE_OFF
        val requestCode = state.content.requestCode
        val intent = GoingOnNotification.intentFactory.create(
            0, state.target,
            false, 3
        )
        // Adding 3 to the request code keeps this PendingIntent apart from one made with the plain
        // code. FLAG_UPDATE_CURRENT replaces the extras of any matching existing intent.
        val pendingIntent = PendingIntent.getActivity(
            AppContext.get(), requestCode + 3, intent, AppConfig.pendingIntentFlag
                    or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.iv_setting, pendingIntent)
    }

}
