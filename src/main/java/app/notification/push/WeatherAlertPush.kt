/*
 * Builds a notification for weather alerts at the location stored in AppSettings, and only when
 * the first alert's key differs from the one saved last time. It returns null when tracking is
 * off, the request gives no alerts, or that key is unchanged. Otherwise it saves the key and looks
 * up an address. It then passes three RemoteViewsBuilders and a PendingIntentSpec that opens
 * MainActivity to NotificationBuilder. The three builders use different layouts but are all filled
 * by fillAlertViews.
 */
package app.notification.push

import android.app.Notification
import android.view.View
import android.widget.RemoteViews
import api.CommonRequest
import app.context.AppContextProvider
import app.context.CurrentUserId
import app.core.AppContext
import app.map.LocationHelper
import app.model.WeatherAlert
import app.notification.NotificationBuilder
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import app.prefs.AppSettings
import app.push.AppState
import app.pushbase.BasePush
import app.pushbase.PushBatch
import com.locationshare.family.phone.R
import com.syrevel.family.ui.MainActivity
import strings.StringDecoder

class WeatherAlertPush : BasePush(AppState.WEATHER_ALERT) {
    override suspend fun buildNotification(enabled: Boolean, batch: PushBatch): Notification? {
        if (!AppSettings.trackingAllowed) {
            return null
        }

        // With no current user, the request is sent with user id 0.
        val userId = CurrentUserId.current() ?: 0L
        val alerts = CommonRequest.getWeatherAlerts(userId, 0, AppSettings.latitude, AppSettings.longitude)?.alerts
        if (alerts.isNullOrEmpty()) {
            return null
        }

        // The newest alert is only pushed once; its key is remembered.
        val detailKey = alerts.firstOrNull()?.detailKey ?: ""
        val locationKey = AppSettings.deviceId
        if (locationKey == detailKey) {
            return null
        }

        // The key is saved before the notification is built, so a later call that gets the same
        // first alert returns null even if this build yields nothing.
        AppSettings.deviceId = detailKey
        AppSettings.store.putString(detailKey, StringDecoder.decode("", ""))

        val address = LocationHelper.instance.getAddressName(AppSettings.latitude, AppSettings.longitude)

        val channelId = item.channel.channelId
        // The 64, 48 and big layouts share one fill routine, so they all show the same address and
        // alerts.
        val builder64 = RemoteViewsBuilder(R.layout.push_common_style1_64) { fillAlertViews(it, address, alerts) }
        val builder48 = RemoteViewsBuilder(R.layout.push_common_style1_48) { fillAlertViews(it, address, alerts) }
        val builder72 = RemoteViewsBuilder(R.layout.push_common_style1_big) { fillAlertViews(it, address, alerts) }

        val pi = item
        val pendingIntent = PendingIntentSpec(
            pi.channel.requestCode,
            MainActivity.IntentFactory.createIntent(pi.type, enabled).apply {
                putExtra(StringDecoder.decode("", ""), CurrentUserId.current())
            }
        )

        return NotificationBuilder(channelId, builder64, builder48, builder72, pendingIntent, false).build()
    }

    private fun fillAlertViews(rv: RemoteViews, address: String, alerts: List<WeatherAlert>) {
        rv.setImageViewResource(R.id.iv_icon, R.drawable.weather_error)
        rv.setViewVisibility(R.id.tv_title, View.GONE)
        rv.setViewVisibility(R.id.ll_title, View.VISIBLE)

        val context = AppContextProvider.getContext() ?: AppContext.get()

        // For example, one alert shows its headline, while three alerts show pt999_alert_more
        // formatted with "3".
        val title = if (alerts.size == 1) {
            alerts.firstOrNull()?.headlineText
        } else {
            context.getString(R.string.pt999_alert_more, "${alerts.size}")
        }
        rv.setTextViewText(R.id.tv_title1, title)

        // An empty address hides the subtitle view rather than leaving it blank.
        if (address.isEmpty()) {
            rv.setViewVisibility(R.id.tv_sub_title, View.GONE)
        } else {
            rv.setTextViewText(R.id.tv_sub_title, address)
        }
    }
}
