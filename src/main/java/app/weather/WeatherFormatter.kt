package app.weather

import android.telephony.TelephonyManager
import app.context.AppContextProvider
import app.core.AppContext
import app.model.DailyResponse
import app.model.WeatherAlert
import com.locationshare.family.phone.R
import strings.StringDecoder

object WeatherFormatter {

    fun formatTemperature(celsius: Double): String {
        // 1: Fahrenheit, 0: Celsius
        val unit = if (isInCountry(StringDecoder.decode("", ""))
            || isInCountry(StringDecoder.decode("", ""))
            || isInCountry(StringDecoder.decode("", ""))
            || isInCountry(StringDecoder.decode("", ""))
            || isInCountry(StringDecoder.decode("", ""))
        ) 1 else 0
        return when (unit) {
            1 -> "" + (celsius * 1.8 + 32).toInt() + '℉'
            0 -> "" + celsius.toInt() + '℃'
            else -> StringDecoder.decode("", "")
        }
    }

    @JvmStatic
    fun formatTemperatureRange(resp: DailyResponse?): String {
        val today = resp?.daily?.firstOrNull()
        val max = today?.temp?.firstOrNull()?.max?.value
        val min = today?.temp?.get(1)?.min?.value
        return if (min != null && max != null) {
            "" +
                    (max.toInt()) +
                    StringDecoder.decode("", "") +
                    (min.toInt()) +
                    '°'
        } else StringDecoder.decode("", "")
    }

    @JvmStatic
    fun getAlertText(alerts: List<WeatherAlert>?): String {
        val context = AppContextProvider.getContext()
        return alerts.orEmpty().run {
            when (size) {
                0 -> context?.getString(R.string.pt999_alert_noalert)
                1 -> firstOrNull()?.headlineText
                else -> context?.getString(R.string.pt999_alert_more, size.toString())
            }
        }.orEmpty()
    }

    // Country codes, read once from the TelephonyManager
    var simCountryIso: String? = null
    var networkCountryIso: String? = null

    fun isInCountry(s: String): Boolean {
        if (simCountryIso == null && networkCountryIso == null) {
            (AppContext.appContext.getSystemService(
                StringDecoder.decode(
                    "",
                    ""
                )
            ) as TelephonyManager)
                .run {
                    this@WeatherFormatter.simCountryIso = simCountryIso // Sim card country
                    this@WeatherFormatter.networkCountryIso = networkCountryIso // Network country
                }
        }
        return s.equals(simCountryIso, true) || s.equals(
            networkCountryIso,
            true
        )
    }
}
