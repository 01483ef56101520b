/*
 * One day of a forecast as Gson maps it. Quantities that vary over the day, such as temperature,
 * feels-like, humidity and wind, come as lists of MinMaxRange, each holding a lowest and a highest
 * MeasuredValue. Sun and moon times use IntegerValue, and local sunrise and sunset use
 * StringValue. Every field starts null except uvIndex, which starts at 0, so a missing key leaves
 * that starting value in place.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DailyForecast {
    @SerializedName("feels_like")
    private final List<MinMaxRange> feelsLike = null;
    @SerializedName("humidity")
    private final List<MinMaxRange> humidity = null;
    /**
     * The field is declared as Object, so Gson fills it with a generic structure such as a map,
     * list, string or number, whichever the JSON holds.
     */
    @SerializedName("moon_phase")
    private final Object moonPhase = null;
    @SerializedName("moonrise")
    private final IntegerValue moonrise = null;
    @SerializedName("moonset")
    private final IntegerValue moonset = null;
    @SerializedName("observation_time")
    private final IntValue observationTime = null;
    @SerializedName("precipitation_probability")
    private final MeasuredValue precipitationProbability = null;
    @SerializedName("qpf")
    private final MeasuredValue qpf = null;
    @SerializedName("sunrise")
    private final IntegerValue sunrise = null;
    @SerializedName("sunrise_local")
    private final StringValue sunriseLocal = null;
    @SerializedName("sunset")
    private final IntegerValue sunset = null;
    @SerializedName("sunset_local")
    private final StringValue sunsetLocal = null;
    @SerializedName("temp")
    private final List<MinMaxRange> temp = null;
    @SerializedName("uv_index")
    private final Integer uvIndex = 0;
    @SerializedName("weather_code")
    private final WeatherCode weatherCode = null;
    @SerializedName("wind_direction")
    private final List<MinMaxRange> windDirection = null;
    @SerializedName("wind_direction_cardinal")
    private final Object windDirectionCardinal = null;
    @SerializedName("wind_speed")
    private final List<MinMaxRange> windSpeed = null;

    /**
     * Returns the deserialized list as it is, which is null when the temp key was missing.
     */
    public final List<MinMaxRange> getTemp() {
        return this.temp;
    }

    public final WeatherCode getWeatherCode() {
        return this.weatherCode;
    }
}
