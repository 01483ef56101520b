/*
 * Builds the Google Maps info window for a member marker. It fills one inflated layout with the
 * member's name and address, the first day's weather and temperature range, and the first alert
 * headline. getInfoWindow reads a Triple stored as the marker tag. Any part of the Triple may be
 * null. The map asks getInfoContents only when getInfoWindow returns null, and here it never does.
 * One view is shared by every marker. Sections that the current tag leaves null keep the values
 * the previous marker wrote.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.context.AppContextProvider
import app.core.AppContext
import app.model.AlertResponse
import app.model.DailyResponse
import app.model.MemberLocation
import strings.StringDecoder
import app.weather.WeatherFormatter
import app.weather.WeatherResources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.locationshare.family.phone.R

class WeatherMarkerWindow: GoogleMap.InfoWindowAdapter {

    /**
     * Inflated once from the application context with no parent, so the root's layout params are
     * not applied.
     */
    val marker_view = LayoutInflater.from(AppContext.getAppContext()).inflate(R.layout.adapter_weather_marker, null)

    override fun getInfoContents(marker: Marker): View? {
        return marker_view
    }

    override fun getInfoWindow(marker: Marker): View? {
        // The marker tag carries (member, daily forecast, alerts)
        val markerTag = marker.tag as Triple<*, *, *>? ?: return marker_view
        val member = markerTag.first as MemberLocation?
        val daily = markerTag.second as DailyResponse?
        val alert = markerTag.third as AlertResponse?

        val weatherAddress = marker_view?.findViewById<LinearLayoutCompat>(R.id.ll_weather_address)
        val tvName = marker_view?.findViewById<AppCompatTextView>(R.id.tv_name)
        val tvAddress = marker_view?.findViewById<AppCompatTextView>(R.id.tv_address)
        val tvWeather = marker_view?.findViewById<AppCompatTextView>(R.id.tv_weather)
        val tvTemp = marker_view?.findViewById<AppCompatTextView>(R.id.tv_temp)
        val tvErrorMsg = marker_view?.findViewById<AppCompatTextView>(R.id.tv_error_msg)
        val tvDetail = marker_view?.findViewById<AppCompatTextView>(R.id.tv_detail)
        val viewLastLine = marker_view?.findViewById<View>(R.id.view_last_line)
        val viewWeatherAddress = marker_view?.findViewById<View>(R.id.view_weather_address)
        val llAlert = marker_view?.findViewById<LinearLayoutCompat>(R.id.ll_alert)

        val ivWeather = marker_view?.findViewById<AppCompatImageView>(R.id.iv_weather)

        member?.let {
            tvName?.text = it.displayName
            // An empty address hides both address views. Otherwise both are shown again, so a
            // reused view recovers from an earlier hide.
            if(it.address.isEmpty()) {
                viewWeatherAddress?.visibility = View.GONE
                weatherAddress?.visibility = View.GONE
            } else {
                viewWeatherAddress?.visibility = View.VISIBLE
                weatherAddress?.visibility = View.VISIBLE
                tvAddress?.text = it.address
            }
        }
        daily?.let {
            tvWeather?.let { view ->
                val weatherCode = it.daily?.firstOrNull()?.weatherCode?.value
                // The provider's current context takes priority over the application context when
                // the description is resolved.
                val appContext = AppContextProvider.currentContext() ?: AppContext.getAppContext()
                val description = WeatherResources.getWeatherDescription(appContext, weatherCode)
                view.text = description ?: ""
            }

            // When there is no code, a decoded fallback value chooses the icon instead.
            val weather = it.daily?.firstOrNull()?.weatherCode?.value ?: StringDecoder.decode("", "")
            ivWeather?.setImageResource(WeatherResources.getLineWeatherIcon(weather, false))
            tvTemp?.text = WeatherFormatter.formatTemperatureRange(it)
        }
        // A null alert, a null list and an empty list all hide the three alert views. Otherwise
        // only the first alert's headline is shown.
        if(alert?.alerts.isNullOrEmpty()) {
            tvDetail?.visibility = View.GONE
            viewLastLine?.visibility = View.GONE
            llAlert?.visibility = View.GONE
        } else {
            tvDetail?.visibility = View.VISIBLE
            viewLastLine?.visibility = View.VISIBLE
            llAlert?.visibility = View.VISIBLE
            tvErrorMsg?.text = alert?.alerts?.firstOrNull()?.headlineText ?: ""
        }

        return marker_view
    }
}
