/*
 * Builds the ongoing notification that shows how many people location sharing is on for, and
 * returns null when notifications are disabled or the count has not changed since the last build.
 * buildNotification gets the count from the sharing settings and the foreground location
 * permission, then checks it against the companion's lastCount, which every instance shares. It
 * then builds the compact layouts through GoingOnViewBinder and, only for a positive count, a big
 * layout with four buttons. Every tap target carries an Intent from the shared IntentFactory,
 * tagged with the count, push type and an origin value of 1 to 4, or null for the body.
 */
package app.notification.push

import android.app.Notification
import android.content.Intent
import app.analytics.Analytics
import app.context.AppContextProvider
import app.core.AppContext
import app.map.LocationHelper
import app.notification.NotificationBuilder
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import app.prefs.AppSettings
import app.pushbase.BasePush
import app.pushbase.PushBatch
import app.push.AppState
import strings.StringDecoder
import time.Clock
import com.locationshare.family.phone.R
import com.syrevel.family.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import notify.permission.NotificationUtils

/**
 * 常驻消息
 */
class GoingOnNotification : BasePush(AppState.goingOn) {
    companion object {
        init {
            StringDecoder.decode("", "")
        }

        val intentFactory = IntentFactory()
        /**
         * Starts at -1 because count is always 0 or positive, so the first build never counts as a
         * repeat.
         */
        var lastCount = -1
    }

    class IntentFactory {
        /**
         * Wraps MainActivity.createIntent and adds num as an extra. The callers pass from as 1 for
         * map, 2 for share, 3 for settings, 4 for refresh and null for the notification body.
         */
        fun create(num: Int, type: Int, fromSystem: Boolean, from: Int?): Intent {
            val intent = MainActivity.createIntent(type, fromSystem, from)
            intent.putExtra(StringDecoder.decode("", ""), num)
            return intent
        }
    }

    override suspend fun buildNotification(fromSystem: Boolean, batch: PushBatch): Notification? {
        // Uses the provider's context if there is one, otherwise the application context.
        val context = AppContextProvider.getContext() ?: AppContext.appContext

        // Returns before lastCount is touched, so after notifications are re-enabled the next
        // count is still checked against the last one built.
        if (!NotificationUtils.areNotificationsEnabled(AppContext.appContext)) {
            StringDecoder.decode("", "")
            return null
        }

        StringDecoder.decode("", "")

        // count stays 0 unless shareState is 1, shareNumber is positive and foreground location
        // permission is granted. For example, shareState 1 with shareNumber 3 and no permission
        // gives 0. Null settings also give 0.
        var count = 0
        val settings = AppSettings.getConfig()
        val shareState = settings?.shareState == 1
        val shareNumber = settings?.shareNumber ?: 0
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (shareState && shareNumber > 0) {
            val hasPermission = LocationHelper.instance.hasForegroundLocationPermission()
            StringDecoder.decode("", "")
            if (hasPermission) {
                count = shareNumber
            }
        }

        //相同人数 不需要重复发通知
        if (count == lastCount) {
            StringDecoder.decode("", "")
            return null
        }

        StringDecoder.decode("", "")
        // lastCount is recorded before any layout is built, so the next call with this same count
        // returns null.
        lastCount = count

        val pushItem = item

        // The count goes in a Ref.IntRef, and the binder reads its element when it binds the
        // views.
        val onStyle1 = GoingOnViewBinder(context, this, Ref.IntRef().apply { element = count }, fromSystem)
        // With count 0 there is no big layout, and only the 64 and 48 layouts are set.
        val big = if (count > 0) {
            RemoteViewsBuilder(R.layout.push_going_on_big) { v ->

                v.setTextViewText(R.id.tv_title, context.getString(R.string.pt999_notice_share_on, "$count"))
                v.setTextViewText(R.id.tv_map, context.getString(R.string.pt999_notice_check))
                v.setTextViewText(R.id.tv_share, context.getString(R.string.pt999_notice_share))
                v.setTextViewText(R.id.tv_set, context.getString(R.string.pt999_setting_icon))
                v.setTextViewText(R.id.tv_refresh, context.getString(R.string.pt999_notice_refresh))

                // Each button has its own request code and from value. Settings uses 3, the same
                // as the settings icon in the compact layouts.
                v.setOnClickPendingIntent(
                    R.id.lly_map,
                    createPendingIntent(1, intentFactory.create(count, pushItem.type, fromSystem, 1))
                )

                v.setOnClickPendingIntent(
                    R.id.lly_share,
                    createPendingIntent(2, intentFactory.create(count, pushItem.type, fromSystem, 2))
                )

                v.setOnClickPendingIntent(
                    R.id.lly_set,
                    createPendingIntent(3, intentFactory.create(count, pushItem.type, fromSystem, 3))
                )

                v.setOnClickPendingIntent(
                    R.id.lly_refresh,
                    createPendingIntent(4, intentFactory.create(count, pushItem.type, fromSystem, 4))
                )
            }
        } else {
            null
        }

        //同一天展示一次
        val current = Clock.now()
        // The current time is formatted with the decoded pattern in the English locale, and the
        // result acts as the session key.
        val format = SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH)
            .format(Calendar.getInstance().apply { timeInMillis = current }.time)

        // Runs only when the formatted value differs from the stored session id. It then stores
        // that value, writes a pref keyed by it and logs one analytics event, so each distinct
        // value is logged at most once.
        if (AppSettings.getSessionId() != format) {
            AppSettings.setSessionId(format)
            AppSettings.prefs.putString(format, StringDecoder.decode("", ""))
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
        }

        // The notification is ongoing, and its body intent uses the config's request code with
        // from set to null.
        return NotificationBuilder(
            pushItem.config.channelId,
            RemoteViewsBuilder(R.layout.push_going_on_64, onStyle1),
            RemoteViewsBuilder(R.layout.push_going_on_48, onStyle1),
            big,
            PendingIntentSpec(pushItem.config.requestCode, intentFactory.create(count, pushItem.type, fromSystem, null)),
            ongoing = true,
        ).build()
    }

}
