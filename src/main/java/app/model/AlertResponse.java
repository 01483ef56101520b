/*
 * Gson-mapped alert response for one location. If a key is absent, alerts stays null and the
 * location id and version keep their starting value of 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AlertResponse {
    @SerializedName("alerts")
    private final List<WeatherAlert> alerts = null;
    @SerializedName("location_id")
    private final Long locationId = 0L;
    @SerializedName("location_version")
    private final Integer locationVersion = 0;

    public final List<WeatherAlert> getAlerts() {
        return this.alerts;
    }

    public final Long getLocationId() {
        return this.locationId;
    }
}
