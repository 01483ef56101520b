/*
 * Gson wrapper for one location's current conditions. If a key is absent, current stays null and
 * the location id and version default to 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class CurrentResponse {
    @SerializedName("current")
    private final CurrentWeather current = null;
    @SerializedName("location_id")
    private final Long locationId = 0L;
    @SerializedName("location_version")
    private final Integer locationVersion = 0;

    public final CurrentWeather getCurrent() {
        return this.current;
    }

    public final Long getLocationId() {
        return this.locationId;
    }
}
