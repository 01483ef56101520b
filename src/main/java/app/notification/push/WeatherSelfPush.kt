/*
 * Builds the notification for the user's own current weather at the latitude and longitude kept in
 * AppSettings. It fetches the current weather and the address name, then fills three layouts with
 * the same content: a 64 and a 48 collapsed form and a big form.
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
import app.model.CurrentWeather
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

/**
 * The user's own current weather (the type whose tap opens the own weather screen, see AppDialogImpl);
 * the same views as [WeatherFriendPush], without alerts (those are [WeatherAlertPush]'s).
 */
class WeatherSelfPush : BasePush(AppState.WEATHER_SELF) {
    override suspend fun buildNotification(enabled: Boolean, batch: PushBatch): Notification? {
        // Nothing is built while location tracking is not allowed.
        if (!AppSettings.trackingAllowed) {
            return null
        }
        // With no signed-in user, id 0 is sent.
        val userId = CurrentUserId.current() ?: 0L
        // A missing response or missing current weather gives null, so no notification is built.
        val current = CommonRequest.getWeatherCurrent(userId, 0, AppSettings.latitude, AppSettings.longitude)?.current
            ?: return null
        val address = LocationHelper.instance.getAddressName(AppSettings.latitude, AppSettings.longitude)

        // One fill function is shared, so all three layouts show the same values.
        val fill: (RemoteViews) -> Unit = { fillSelfViews(it, address, current) }
        // The request code comes from the type's channel spec, and the intent carries the type and
        // the enabled flag.
        val pendingIntent = PendingIntentSpec(item.channel.requestCode, MainActivity.IntentFactory.createIntent(item.type, enabled))
        return NotificationBuilder(
            item.channel.channelId,
            RemoteViewsBuilder(R.layout.push_weather_style1_64, fill),
            RemoteViewsBuilder(R.layout.push_weather_style1_48, fill),
            RemoteViewsBuilder(R.layout.push_weather_style1_big, fill),
            pendingIntent,
            false
        ).build()
    }

    private fun fillSelfViews(rv: RemoteViews, address: String, current: CurrentWeather) {
        val weatherCode = current.weatherCode?.value
        // A null weather code is looked up as an empty string.
        rv.setImageViewResource(R.id.iv_icon, WeatherResources.getWeatherIcon(weatherCode ?: ""))
        // A missing temperature is shown as 0.0.
        rv.setTextViewText(R.id.tv_weather_temp, WeatherFormatter.formatTemperature(current.temp?.value ?: 0.0))
        // An empty address hides the address line rather than showing blank text.
        if (address.isEmpty()) {
            rv.setViewVisibility(R.id.tv_weather_address, View.GONE)
        } else {
            rv.setTextViewText(R.id.tv_weather_address, address)
        }
        val context = AppContextProvider.getContext() ?: AppContext.get()
        // The plain weather text and the alert block are hidden, and the description appears in
        // the second text view instead.
        rv.setViewVisibility(R.id.tv_weather, View.GONE)
        rv.setViewVisibility(R.id.ll_weather_alert, View.GONE)
        rv.setViewVisibility(R.id.tv_weather1, View.VISIBLE)
        rv.setTextViewText(R.id.tv_weather1, WeatherResources.getWeatherDescription(context, weatherCode))
    }
}
