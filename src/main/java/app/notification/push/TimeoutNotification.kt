/*
 * Builds a notification naming a member whose last location update is more than four hours old.
 * buildNotification takes the first such item in the batch and returns null if there is none. All
 * three layouts bind the same error icon and a title with the member's display name through
 * bindTimeoutViews. Tapping opens MainActivity with the member's userId stored under extraKey.
 */
package app.notification.push

import android.app.Notification
import android.widget.RemoteViews
import app.context.AppContextProvider
import app.core.AppContext
import app.pushbase.BasePush
import app.pushbase.PushBatch
import app.push.AppState
import strings.StringDecoder
import app.notification.NotificationBuilder
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import time.Clock
import app.model.MemberLocation
import com.locationshare.family.phone.R
import com.syrevel.family.ui.MainActivity

/**
 * 显示最近未定位好友
 *
 * tv_title：用户名+超时打卡
 */
class TimeoutNotification : BasePush(AppState.timeout) {
    companion object{
        /**
         * The key is decoded once, when the companion is initialised, and carries the userId
         * extra.
         */
        val extraKey = StringDecoder.decode("", "")
    }

    private fun bindTimeoutViews(views: RemoteViews, timeout: MemberLocation) {
        val context = AppContextProvider.getContext() ?: AppContext.appContext

        views.setImageViewResource(R.id.iv_icon, R.drawable.map_error)
        views.setTextViewText(R.id.tv_title, context.getString(R.string.pt999_push_timeout, timeout.displayName))
    }

    override suspend fun buildNotification(fromSystem: Boolean, batch: PushBatch): Notification?{
        //超时打卡通知
        StringDecoder.decode("", "")
        // An empty batch does not return here: find then yields null, and the null check below
        // returns null.
        if (batch.items.isEmpty()) {
            StringDecoder.decode("", "")
        }
        // 14,400,000 ms is 4 hours, so an update from 5 hours ago matches and one from 3 hours ago
        // does not. Only the first match is used, so several stale members still produce one
        // notification.
        val timeout = batch.items.find {
            //最后一次更新时间，无论超过了几小时都只通知一条。
            Clock.now() - it.updateTime > 14_400_000L
        }
        val pushItem = item
        if (timeout == null) {
            StringDecoder.decode("", "")
            return null
        }

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        val onStyle1 =
            RemoteViewsBuilder(R.layout.push_common_style1_64) { v: RemoteViews -> bindTimeoutViews(v, timeout) }
        return NotificationBuilder(
            pushItem.config.channelId,
            onStyle1,
            RemoteViewsBuilder(R.layout.push_common_style1_48) { v: RemoteViews -> bindTimeoutViews(v, timeout) },
            RemoteViewsBuilder(R.layout.push_common_style1_big) { v: RemoteViews -> bindTimeoutViews(v, timeout) },
            PendingIntentSpec(
                requestCode = pushItem.config.requestCode,
                intent = MainActivity.createIntent(pushItem.type, fromSystem).apply {
                    // The member's userId goes into the intent under extraKey so the activity can
                    // tell which member timed out.
                    putExtra(
                        extraKey,
                        timeout.userId
                    )
                }
            ),
        ).build()
    }
}
