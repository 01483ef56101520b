/*
 * Position report for one user holding elevation, coordinates, update time and user id. Gson reads
 * these under the keys ele, lat, lon, update_time and user_id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class LocationPoint {
    @SerializedName("ele")
    private final int ele;
    @SerializedName("lat")
    private final double lat;
    @SerializedName("lon")
    private final double lon;
    @SerializedName("update_time")
    private final long updateTime;
    @SerializedName("user_id")
    private final long userId;

    /**
     * Gson runs this constructor before it sets fields, so JSON without ele gives an elevation of
     * 100 and every other missing field stays 0.
     */
    public LocationPoint() {
        this.ele = 100;
        this.lat = 0.0d;
        this.lon = 0.0d;
        this.updateTime = 0L;
        this.userId = 0L;
    }

    public final int getEle() {
        return this.ele;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final long getUserId() {
        return this.userId;
    }
}
