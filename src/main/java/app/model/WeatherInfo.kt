/*
 * Holds weather for a location id: a weather code, temp, wind speed, feels-like, max and min
 * readings, and an optional list of WeatherAlert items, all mapped by Gson names. As a data class
 * it gets equals, hashCode and copy over all eight properties.
 */
package app.model

import com.google.gson.annotations.SerializedName
import strings.StringDecoder

data class WeatherInfo(
    @SerializedName(value = "location_id")
    val locationId: Long,
    @SerializedName(value = "weather_code")
    val weatherCode: String,
    @SerializedName(value = "temp")
    val temp: MeasuredValue,
    @SerializedName(value = "wind_speed")
    val windSpeed: MeasuredValue?,
    @SerializedName(value = "feels_like")
    val feelsLike: MeasuredValue?,
    @SerializedName(value = "maxTemp")
    val maxTemp: MeasuredValue?,
    @SerializedName(value = "minTemp")
    val minTemp: MeasuredValue?,
    @SerializedName(value = "alertBean")
    val alerts: List<WeatherAlert>?
) {
    /**
     * Replaces the generated text with decoded labels before each field and a closing ')'; null
     * readings and alerts print as null.
     */
    override fun toString() =
        "${StringDecoder.decode("", "")}$locationId" +
        "${StringDecoder.decode("", "")}$weatherCode" +
        "${StringDecoder.decode("", "")}$temp" +
        "${StringDecoder.decode("", "")}$windSpeed" +
        "${StringDecoder.decode("", "")}$feelsLike" +
        "${StringDecoder.decode("", "")}$maxTemp" +
        "${StringDecoder.decode("", "")}$minTemp" +
        "${StringDecoder.decode("", "")}$alerts" +
        ")"
}
