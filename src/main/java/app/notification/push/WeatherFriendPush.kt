/*
 * Builds a weather notification for the location in the first item of the push batch, showing
 * current conditions, the address and any alerts there. It returns null when tracking is off, the
 * batch is empty, or the current-weather request returns null. A null alerts response is passed on
 * and treated as no alerts. The three RemoteViewsBuilders share fillFriendViews, and the pending
 * intent carries that item's user id. This class saves no state between calls, unlike the alert
 * push, so the same conditions can be shown again.
 */
package app.notification.push

import android.app.Notification
import android.view.View
import android.widget.RemoteViews
import api.CommonRequest
import app.context.AppContextProvider
import app.core.AppContext
import app.map.LocationHelper
import app.model.AlertResponse
import app.model.CurrentResponse
import app.notification.NotificationBuilder
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import app.prefs.AppSettings
import app.push.AppState
import app.pushbase.BasePush
import app.pushbase.PushBatch
import app.weather.WeatherFormatter
import app.weather.WeatherResources
import com.locationshare.family.phone.R
import com.syrevel.family.ui.MainActivity
import strings.StringDecoder

class WeatherFriendPush : BasePush(AppState.WEATHER_FRIEND) {
    override suspend fun buildNotification(enabled: Boolean, batch: PushBatch): Notification? {
        if (!AppSettings.trackingAllowed) {
            return null
        }

        // Only the first batch item is used; any further items are ignored.
        val location = batch.items.firstOrNull()
        if (location == null) {
            return null
        }

        val uid = location.userId
        val current = CommonRequest.getWeatherCurrent(uid, 0, location.lat, location.lon)
        if (current == null) {
            return null
        }

        val address = LocationHelper.instance.getAddressName(location.lat, location.lon)
        // This request may return null; the notification is still built without alerts.
        val alerts = CommonRequest.getWeatherAlerts(uid, 0, location.lat, location.lon)

        val channelId = item.channel.channelId
        val builder64 = RemoteViewsBuilder(R.layout.push_weather_style1_64) { fillFriendViews(it, address, current, alerts) }
        val builder48 = RemoteViewsBuilder(R.layout.push_weather_style1_48) { fillFriendViews(it, address, current, alerts) }
        val builder72 = RemoteViewsBuilder(R.layout.push_weather_style1_big) { fillFriendViews(it, address, current, alerts) }

        val pi = item
        val pendingIntent = PendingIntentSpec(
            pi.channel.requestCode,
            MainActivity.IntentFactory.createIntent(pi.type, enabled).apply {
                // The extra holds the batch item's user id, not the current user's.
                putExtra(StringDecoder.decode("", ""), uid)
            }
        )

        return NotificationBuilder(channelId, builder64, builder48, builder72, pendingIntent, false).build()
    }

    private fun fillFriendViews(
        rv: RemoteViews,
        address: String,
        current: CurrentResponse,
        alerts: AlertResponse?
    ) {
        val obj = current.current
        val weatherCode = obj?.weatherCode?.value
        // getWeatherIcon receives a decoded default when the response has no weather code.
        val resId = WeatherResources.getWeatherIcon(weatherCode ?: StringDecoder.decode("", ""))
        rv.setImageViewResource(R.id.iv_icon, resId)
        // A missing temperature is formatted as 0.0.
        val temp = obj?.temp?.value ?: 0.0
        rv.setTextViewText(R.id.tv_weather_temp, WeatherFormatter.formatTemperature(temp))

        if (address.isEmpty()) {
            rv.setViewVisibility(R.id.tv_weather_address, View.GONE)
        } else {
            rv.setTextViewText(R.id.tv_weather_address, address)
        }

        val context = AppContextProvider.getContext() ?: AppContext.get()
        val desc = WeatherResources.getWeatherDescription(context, weatherCode)
        val list = alerts?.alerts ?: emptyList()
        // With alerts, the description goes to tv_weather and tv_weather1 is hidden. Without
        // alerts, tv_weather and the alert row are hidden and the description goes to tv_weather1.
        if (!list.isNullOrEmpty()) {
            rv.setViewVisibility(R.id.tv_weather1, View.GONE)
            rv.setTextViewText(R.id.tv_weather, desc)
            // For example, two alerts show pt999_alert_more with "2", and a single alert with no
            // headline shows empty text.
            val alertText = if (list.size == 1) {
                list.firstOrNull()?.headlineText ?: ""
            } else {
                context.getString(R.string.pt999_alert_more, "${list.size}")
            }
            rv.setTextViewText(R.id.tv_weather_alert, alertText)
        } else {
            rv.setViewVisibility(R.id.tv_weather, View.GONE)
            rv.setViewVisibility(R.id.ll_weather_alert, View.GONE)
            rv.setViewVisibility(R.id.tv_weather1, View.VISIBLE)
            rv.setTextViewText(R.id.tv_weather1, desc)
        }
    }
}
