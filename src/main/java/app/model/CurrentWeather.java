/*
 * Current observation as mapped by Gson. Each reading is a nested holder object, mostly
 * MeasuredValue with a value and its units, while pressure, UV index, observation time and
 * condition code use their own holder types. Getters exist only for feels-like, temperature,
 * condition code and wind speed.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class CurrentWeather {
    /**
     * Pressure uses its own holder, which carries an hPa figure alongside the plain value and
     * units.
     */
    @SerializedName("baro_pressure")
    private PressureValue baroPressure;
    @SerializedName("dewpoint")
    private MeasuredValue dewpoint;
    @SerializedName("feels_like")
    private MeasuredValue feelsLike;
    @SerializedName("humidity")
    private MeasuredValue humidity;
    /**
     * Coordinates are boxed Doubles, so they are null rather than 0 when the JSON omits them.
     */
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lon")
    private Double lon;
    @SerializedName("observation_time")
    private IntValue observationTime;
    @SerializedName("temp")
    private MeasuredValue temp;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("uvi")
    private DoubleValue uvi;
    @SerializedName("visibility")
    private MeasuredValue visibility;
    @SerializedName("weather_code")
    private WeatherCode weatherCode;
    @SerializedName("wind_direction")
    private MeasuredValue windDirection;
    @SerializedName("wind_speed")
    private MeasuredValue windSpeed;

    public final MeasuredValue getFeelsLike() {
        return this.feelsLike;
    }

    public final MeasuredValue getTemp() {
        return this.temp;
    }

    public final WeatherCode getWeatherCode() {
        return this.weatherCode;
    }

    public final MeasuredValue getWindSpeed() {
        return this.windSpeed;
    }
}
