/*
 * Builds a re-engagement notification in one of two modes, shown at most once per five hours.
 * buildNotification checks the stored throttle time and a share-list condition, then chooses mode
 * 0 when no stored transfer record is sharing, or mode 1 when the batch has sharing members and
 * ads are allowed. After a mode is chosen it records the current time and passes three RemoteViews
 * builders and a tap intent to NotificationBuilder. fillWakeUpViews is the shared fill callback
 * for all three layouts, and a null result means nothing is shown.
 */
package app.notification.push

import strings.StringDecoder

import android.app.Notification
import android.widget.RemoteViews
import app.notification.NotificationBuilder
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import app.prefs.AppSettings
import app.push.AppState
import app.context.AppContextProvider
import app.core.AppContext
import app.context.CallerLog
import app.pushbase.BasePush
import app.pushbase.PushBatch
import com.locationshare.family.phone.R
import com.syrevel.family.db.RoomMr
import com.syrevel.family.ui.MainActivity
import share.ShareListUtils
import time.Clock

class WakeUpPush : BasePush(AppState.H) {

    /**
     * Mode 0 gets the friends icon and the first wake text; any other mode gets the map icon and
     * the second text.
     */
    private fun fillWakeUpViews(views: RemoteViews, mode:Int) {
        CallerLog.logWithCaller(StringDecoder.decode("", "") + mode + StringDecoder.decode("", ""))
        val ctx = AppContextProvider.getAppContext() ?: AppContext.getAppContext()
        views.setImageViewResource(R.id.iv_icon, if (mode == 0) R.drawable.task_friends_c5 else R.drawable.map_3)
        val tip:String = if (mode == 0) ctx.getString(R.string.pt999_push_wake1) else ctx.getString(R.string.pt999_push_wake2)
        views.setTextViewText(R.id.tv_title, tip)
    }

    override suspend fun buildNotification(
        userInvoke: Boolean,
        batch: PushBatch
    ): Notification? {
        StringDecoder.decode("", "")
        val now = Clock.now()
        // The threshold is 5 * 3,600,000 ms = 18,000,000 ms, or five hours; if the last push was
        // four hours ago, the difference is 14,400,000 ms, so no notification is built.
        if (now - AppSettings.lastPauseTime < 5 * 3600000L) {
            StringDecoder.decode("", "")
            return null
        }
        val canPushShare = ShareListUtils.INSTANCE.unShareAny()
        if(!canPushShare) {
            StringDecoder.decode("", "")
            return null
        }

        var mode = -1
        //①没有正在sharing的member
        val transferAll = RoomMr.database.getTransferDao().getAll()
        // This also selects mode 0 when getAll returns null, because isNullOrEmpty accepts a null
        // list.
        if (transferAll?.filter { m -> m.isSharing }.isNullOrEmpty()) mode = 0
        //②有正在sharing的member
        val sharingBatch = batch.items.filter { it.isSharing }
        // This check runs after the mode 0 check, so mode 1 wins when both conditions hold.
        if (sharingBatch.isNotEmpty() && AppSettings.adsAllowed) mode = 1
        if (mode == -1) {
            StringDecoder.decode("", "")
            return null
        }
        StringDecoder.decode("", "")
        // The timestamp is updated only once a notification will be built, so skipped attempts do
        // not restart the five-hour window.
        AppSettings.lastPauseTime = now
        AppSettings.store.saveInt(now ,StringDecoder.decode("", ""))
        val channelId = item.notification.channelId
        val contentRemote = RemoteViewsBuilder(R.layout.push_common_style1_64) { v ->
            fillWakeUpViews(v,mode)
        }
        val collapsedRemote = RemoteViewsBuilder(R.layout.push_common_style1_48) { v ->
            fillWakeUpViews(v,mode)
        }
        val expandedRemote = RemoteViewsBuilder(R.layout.push_common_style1_big) { v ->
            fillWakeUpViews(v,mode)
        }
        val contentIntent = PendingIntentSpec(
            item.notification.requestCode,
            MainActivity.IntentFactory.createIntent(item.id, userInvoke)
                .apply {
                    // The extra holds the userId of the first batch member that is both sharing
                    // and following, or null if there is none.
                    if(mode == 1) {
                        putExtra(StringDecoder.decode("", ""), sharingBatch.firstOrNull { it.isFollowing }?.userId)
                    }
                }
        )
        return NotificationBuilder(
            channelId,
            contentRemote,
            collapsedRemote,
            expandedRemote,
            contentIntent
        ).build()
    }
}
