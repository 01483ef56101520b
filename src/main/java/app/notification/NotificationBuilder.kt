/*
 * Builds a NotificationCompat notification from RemoteViewsBuilder layouts. It first picks the
 * builders for the normal and expanded views by SDK level and, below 31, by the brand check. It
 * then sets priority, icon, timing, group, defaults, custom views and an optional activity
 * PendingIntent. The optional customizer runs last. For ongoing notifications, FLAG_ONGOING_EVENT
 * is OR-ed into the built result.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.core.AppContext
import app.push.AppConfig
import com.locationshare.family.phone.R
import notify.permission.NotificationUtils
import strings.StringDecoder
import time.Clock

/**
 * Builds a notification that shows custom content views.
 */
class NotificationBuilder(
    val channelId: String,
    val contentViews: RemoteViewsBuilder,
    val bigContentViews: RemoteViewsBuilder,
    val collapsedViews: RemoteViewsBuilder? = null,
    val contentIntent: PendingIntentSpec? = null,
    val ongoing: Boolean = false,
) {
    val icon: Int = R.drawable.ic_notice
    val expandedViews: RemoteViewsBuilder? = null
    val customizer: ((NotificationCompat.Builder) -> Unit)? = null

    fun build(): Notification {
        val sdkInt = Build.VERSION.SDK_INT
        val views: RemoteViews
        val expanded: RemoteViews

        // On 31 and above, bigContentViews supplies the main view. The expanded view comes from
        // collapsedViews or, if that is absent, from contentViews when it is a different object.
        if (sdkInt >= 31) {
            views = bigContentViews.build()
            expanded = when {
                expandedViews != null -> expandedViews.build()
                collapsedViews != null -> collapsedViews.build()
                // This is an identity check: when both references point to one builder, the
                // already-built views is reused instead of building again.
                bigContentViews !== contentViews -> contentViews.build()
                else -> views
            }
        } else {
            val collapsed: RemoteViews? = when {
                collapsedViews != null -> collapsedViews.build()
                expandedViews != null -> expandedViews.build()
                else -> null
            }
            // Example: SDK 30 on a non-restrictive brand with collapsedViews set shows the
            // collapsed layout in both slots. On SDK 28, contentViews is the main view and
            // collapsed is the expanded one.
            if (sdkInt >= 29 && !NotificationUtils.isRestrictiveBrand() && collapsed != null) {
                views = collapsed
                expanded = collapsed
            } else {
                views = contentViews.build()
                expanded = collapsed ?: views
            }
        }

        val builder = NotificationCompat.Builder(AppContext.appContext, channelId).apply {
            // 2 is NotificationCompat.PRIORITY_MAX.
            setPriority(2)
            setSmallIcon(icon)
            // Flag 2 marks the notification ongoing, flag 16 auto-cancels it
            setOngoing(ongoing)
            setContentText(StringDecoder.decode("", ""))
            // Auto-cancel is always the opposite of ongoing, so an ongoing notification stays when
            // tapped.
            setAutoCancel(!ongoing)
            setWhen(Clock.now())
            setShowWhen(true)
            // Appending the current time gives each build its own group key, unless two builds
            // share a millisecond.
            setGroup(StringDecoder.decode("", "") + Clock.now())
            setDefaults(-1)
            // setDefaults(-1) also sets Notification.FLAG_SHOW_LIGHTS (1)
            // Custom content views
            setCustomContentView(views)
            setCustomBigContentView(expanded)
            if (sdkInt >= 31) {
                // On 31 and above, the heads-up popup reuses the main view.
                setCustomHeadsUpContentView(views)
            }
            contentIntent?.let {
                // 0x8000000 is PendingIntent.FLAG_UPDATE_CURRENT, combined with the app-wide
                // flags. An existing intent with the same request code gets its extras updated.
                PendingIntent.getActivity(
                    AppContext.appContext,
                    it.requestCode,
                    it.intent,
                    0x8000000 or AppConfig.PENDING_FLAGS,
                )?.let { pending -> setContentIntent(pending) }
            }
        }

        // Runs after every setter above, so anything it sets overrides those values.
        customizer?.invoke(builder)

        return builder.build().also { notification ->
            if (ongoing) {
                // Sets the ongoing flag again directly on the built Notification, after the
                // customizer has run.
                notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
            }
        }
    }
}
