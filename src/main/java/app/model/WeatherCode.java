/*
 * Weather condition code, kept as the string Gson finds under value.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class WeatherCode {
    @SerializedName("value")
    private String value;

    public final String getValue() {
        return this.value;
    }
}
