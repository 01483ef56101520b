/*
 * Coordinate with boxed fields, so lat, lon and time can hold null. The constructor Gson runs
 * starts them at 0.0, 0.0 and 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class NullableCoordinate {
    @SerializedName("lat")
    private final Double lat;
    @SerializedName("lon")
    private final Double lon;
    @SerializedName("time")
    private final Long time;

    public NullableCoordinate() {
        // Both coordinates share one boxed zero, and since Double is immutable the two fields stay
        // independent.
        Double valueOf = 0.0d;
        this.lat = valueOf;
        this.lon = valueOf;
        this.time = 0L;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLon() {
        return this.lon;
    }

    public final Long getTime() {
        return this.time;
    }
}
