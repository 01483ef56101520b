/*
 * Posts the app's notifications. One path is a persistent ongoing notification that moves a
 * service into the foreground. The other is a queue pass that walks an ordered list of push
 * handlers and posts the first notification any of them produces. drainPushQueue runs a throttle
 * and a notification-permission check first and, unless isPaused is set, also checks orientation,
 * stay-on and recent activity; startSingle skips all of these and targets one handler by its item.
 * isPaused and lastPushTime are shared state kept on the object.
 */
package app.push

import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import app.config.Config
import app.context.AppContextProvider
import app.core.AppContext
import app.notification.NotificationBuilder
import app.notification.NotificationChannelSpec
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import app.notification.push.WeatherFriendPush
import app.notification.push.GoingOnNotification
import app.notification.push.WeatherAlertPush
import app.notification.push.EnterAreaPush
import app.notification.push.TimeoutNotification
import app.notification.push.WeatherAlertFriendPush
import app.notification.push.WeatherSelfPush
import app.notification.push.LeaveAreaPush
import app.notification.push.BatteryPush
import app.notification.push.ShareOffViewUpdater
import app.notification.push.ShareOffViewUpdater2
import app.notification.push.WakeUpPush
import app.prefs.AppSettings
import app.pushbase.BasePush
import app.pushbase.PushBatch
import app.state.DashState
import strings.StringDecoder
import time.Clock
import com.locationshare.family.phone.R
import com.syrevel.family.MyApplication
import com.syrevel.family.db.RoomMr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notify.permission.NotificationUtils
import java.util.Objects

object PushManager {

    init {
        StringDecoder.decode("", "")
    }

    /**
     * When true, drainPushQueue skips the portrait, stay-on and recent-timestamp checks; the
     * throttle and permission check still apply.
     */
    @JvmField
    var isPaused = false

    /**
     * Clock time of the last drainPushQueue pass that got past the throttle; starting at 0 lets
     * the first call through.
     */
    @JvmField
    var lastPushTime = 0L

    // Handlers are tried in this order; the first one that produces a notification wins.
    @JvmField
    val pushHandlers: ArrayList<BasePush> = arrayListOf(
        WakeUpPush(),
        EnterAreaPush(),
        LeaveAreaPush(),
        BatteryPush(),
        TimeoutNotification(),
        WeatherAlertFriendPush(),
        WeatherAlertPush(),
        WeatherSelfPush(),
        WeatherFriendPush()
    )

    /**
     * Returns at once: building and posting happen on a new IO coroutine, and the empty PushBatch
     * gives the ongoing notification no transfer rows.
     */
    @JvmStatic
    fun goingOnPush() {
        StringDecoder.decode("", "")
        if (!AppSettings.goingOnPushEnabled) {
            StringDecoder.decode("", "")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val showDash = DashState.showDash
            val goingOnPush = GoingOnNotification()
            val notification = goingOnPush.buildNotification(showDash, PushBatch())
            if (notification != null) {
                goingOnPush.postNotification(notification, showDash)
            }
        }
    }

    /**
     * Creates the channel before building, since on Android O and later a notification posted to a
     * missing channel is not shown.
     */
    @JvmStatic
    fun startForegroundNotification(service: Service) {
        val context = AppContextProvider.getContext() ?: AppContext.getAppContext()
        val pushType = AppState.GOING_ON
        val channelSpec = NotificationChannelSpec(pushType.config.channelId, false)
        channelSpec.channel?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationUtils.notificationManager.createNotificationChannel(it)
            }
        }
        val config = pushType.config

        // The 64 layout becomes the collapsed content view and the 48 layout the expanded view.
        val viewBig = RemoteViewsBuilder(R.layout.push_going_on_64, ShareOffViewUpdater(context))

        val viewLarge = RemoteViewsBuilder(R.layout.push_going_on_48, ShareOffViewUpdater2(context))

        val notificationIntent = GoingOnNotification.intentFactory.create(0, pushType.id, false, null)
        val pendingNotificationIntent = PendingIntentSpec(config.requestCode, notificationIntent)

        val mBuilder = NotificationBuilder(
            channelId = config.channelId,
            contentViews = viewBig,
            bigContentViews = viewLarge,
            contentIntent = pendingNotificationIntent,
            ongoing = true
        )

        val notification = mBuilder.build()

        // Exceptions from startForeground are printed and swallowed, so the caller carries on even
        // if the service never reached the foreground.
        try {
            val notificationId = config.notificationId
            // From Android 14 the foreground service type must be given, here the location type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            }
            else {
                service.startForeground(notificationId, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun drainPushQueue() {

        // Throttle: run the queue at most once per 6 seconds
        val now = Clock.now()
        // Example: lastPushTime 10_000 and now 15_000 give 5_000, which is under 6_000, so the
        // pass returns without touching lastPushTime.
        if (now - lastPushTime < 6_000L) {
            StringDecoder.decode("", "")
            return
        }

        // Set before the permission check, so a pass blocked by disabled notifications still
        // starts a new six-second window.
        lastPushTime = Clock.now()

        if (!NotificationUtils.areNotificationsEnabled(AppContext.getAppContext())) {
            StringDecoder.decode("", "")
            return
        }

        StringDecoder.decode("", "")

        if (!isPaused) {

            if (!MyApplication.isPortrait) {
                StringDecoder.decode("", "")
                return
            }
            StringDecoder.decode("", "")

            if (Config.stayOnAlways) {
                StringDecoder.decode("", "")
                return
            }
            StringDecoder.decode("", "")

            // 5 * 60 * 1_000 is 300_000; with lastTimestamp 1_000_000 and now 1_200_000 the gap is
            // 200_000, so the pass stops.
            if (Clock.now() - AppSettings.lastTimestamp < 5 * 60 * 1_000L) {
                StringDecoder.decode("", "")
                return
            }
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        // Rows are read once per pass, and a null result becomes an empty list; each handler gets
        // its own PushBatch over the same rows.
        val dataModels = RoomMr.getInstance().transferDao().getAll().orEmpty()
        for (handler in pushHandlers) {
            // Read again for each handler, so later handlers see a change made during the loop.
            val showDash = DashState.showDash
            StringDecoder.decode("", "")
            if (handler.shouldNotify(showDash)) {
                val pushBatch = PushBatch(dataModels)
                // A handler without a notification lets the next one try
                val notification = handler.buildNotification(showDash, pushBatch) ?: continue
                // Posting, recording and returning here limit each pass to at most one
                // notification.
                handler.postNotification(notification, showDash)
                handler.recordShown(showDash)
                StringDecoder.decode("", "")
                return
            }
        }
    }

    /**
     * Runs a single pass; it does not repeat or loop.
     */
    suspend fun startPushQueue() {
        StringDecoder.decode("", "")
        drainPushQueue()
        StringDecoder.decode("", "")
    }

    /**
     * Goes straight to the first handler whose item equals type, ignoring the throttle and every
     * gate; if none matches, nothing happens.
     */
    suspend fun startSingle(type: AppState) {
        val dataModels = RoomMr.getInstance().transferDao().getAll().orEmpty()
        val pushHandler = pushHandlers.firstOrNull { it.item == type }
        if (pushHandler != null) {
            val showDash = DashState.showDash
            if (pushHandler.shouldNotify(showDash)) {
                StringDecoder.decode("", "")
                Objects.toString(pushHandler.item)
                val pushBatch = PushBatch(dataModels)

                // shouldNotify saw the current showDash, but building, posting and recording all
                // use false.
                val notification = pushHandler.buildNotification(false, pushBatch) ?: return
                pushHandler.postNotification(notification, false)
                pushHandler.recordShown(false)
                StringDecoder.decode("", "")
            }
        }
    }
}
