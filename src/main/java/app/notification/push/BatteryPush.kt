/*
 * Builds a low-battery notification about one family member, chosen from a batch of member
 * locations. buildNotification picks the first member whose battery is at or below a threshold.
 * Three RemoteViewsBuilders, for the 64, 48 and big layouts, then fill their views through the
 * shared fillBatteryView helper. The result is wrapped with a pending intent into MainActivity
 * that carries that member's userId, and null is returned when no member qualifies.
 */
package app.notification.push

import android.app.Notification
import android.widget.RemoteViews
import app.context.AppContextProvider
import app.core.AppContext
import app.model.MemberLocation
import app.notification.NotificationBuilder
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import app.push.AppConfig
import app.push.AppState
import app.push.PushManager
import app.pushbase.BasePush
import app.pushbase.PushBatch
import com.locationshare.family.phone.R
import com.syrevel.family.ui.MainActivity
import strings.StringDecoder

/**
 * 成员电量不足推送
 */
class BatteryPush : BasePush(AppState.BATTERY) {

    companion object {
        @JvmStatic
        fun fillBatteryView(push: BatteryPush, remoteViews: RemoteViews, item: MemberLocation) {
            // Uses AppContext.get() when the provider returns no context.
            val context = AppContextProvider.getContext() ?: AppContext.get()

            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.battery3)

            val title = context.getString(R.string.pt999_push_charge, item.displayName)
            remoteViews.setTextViewText(R.id.tv_title, title)
        }
    }

    override suspend fun buildNotification(isForeground: Boolean, batch: PushBatch): Notification? {
        val tag = AppConfig.pendingIntentFlag
        StringDecoder.decode("", "")
        val items = batch.items
        // An empty batch does not return here. It reaches firstOrNull below, which yields null,
        // and the method then returns null.
        if (items.isEmpty()) {
            StringDecoder.decode("", "")
        }
        val item =
            items.firstOrNull { it.battery <= (if (PushManager.isPaused) 100 else 20) }
        if (item == null) {
            StringDecoder.decode("", "")
            return null
        }
        StringDecoder.decode("", "")
        item.displayName
        StringDecoder.decode("", "")

        val defaultChannelId = state.content.channelId

        val notificationView64 = RemoteViewsBuilder(R.layout.push_common_style1_64) {
            BatteryPush.fillBatteryView(this, it, item)
        }
        val notificationView48 = RemoteViewsBuilder(R.layout.push_common_style1_48) {
            BatteryPush.fillBatteryView(this, it, item)
        }
        val notificationBigView = RemoteViewsBuilder(R.layout.push_common_style1_big) {
            BatteryPush.fillBatteryView(this, it, item)
        }
        val requestCode = state.content.requestCode
        val intent = MainActivity.IntentFactory.createIntent(
            state.target,
            isForeground
        )
        // Attaches the selected member's userId to the intent so MainActivity receives it when the
        // notification is tapped.
        intent.putExtra(StringDecoder.decode("", ""), item.userId)
        val jumpSpec = PendingIntentSpec(requestCode, intent)

        // ongoing = false builds a notification that is not marked ongoing.
        return NotificationBuilder(
            defaultChannelId, notificationView64, notificationView48, notificationBigView, jumpSpec,
            ongoing = false,
        ).build()
    }

}
