/*
 * Latitude, longitude and time sample that Gson reads and writes under the keys lat, lon and time.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class Coordinate {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("time")
    private long time;

    public Coordinate(double lat, double lon, long time) {
        this.lat = lat;
        this.lon = lon;
        this.time = time;
    }

    /**
     * The no-argument form yields the point 0,0 at time 0 and gives Gson a constructor to run
     * before it fills in fields.
     */
    public Coordinate() {
        this(0.0d, 0.0d, 0);
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final long getTime() {
        return this.time;
    }
}
