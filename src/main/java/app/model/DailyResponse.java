/*
 * Gson wrapper for a list of daily forecasts for one location. If a key is absent, daily stays
 * null and the location id and version default to 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DailyResponse {
    @SerializedName("daily")
    private final List<DailyForecast> daily = null;
    @SerializedName("location_id")
    private final Long locationId = 0L;
    @SerializedName("location_version")
    private final Integer locationVersion = 0;

    public final List<DailyForecast> getDaily() {
        return this.daily;
    }

    public final Long getLocationId() {
        return this.locationId;
    }
}
