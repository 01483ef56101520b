/*
 * A nearby-search filter that Gson fills with a centre point, a distance and a user id.
 * isWithinDistance measures from that centre to a given point with SystemUtils.distance and
 * compares the result with the distance limit.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.context.SystemUtils;

public final class NearbyFilter {

	@SerializedName("distance")
	private Long distance;
	@SerializedName("lat")
	private Double latitude;
	@SerializedName("lon")
	private Double longitude;
	@SerializedName("user_id")
	private Long userId;

	/**
	 * Fields start at zero, so they stay non-null unless the JSON supplies null.
	 */
	public NearbyFilter() {
		Long zeroLong = 0L;
		Double zeroDouble = 0.0;
		distance = zeroLong;
		latitude = zeroDouble;
		longitude = zeroDouble;
		userId = zeroLong;
	}

	public final boolean isWithinDistance(Double lat, Double lon) {
		Double latitude = this.latitude;
		// With no centre there is nothing to measure from, so every point is rejected.
		if (latitude == null || longitude == null) {
			return false;
		}

		// A null lat or lon argument throws NullPointerException when it is unboxed.
		double computedDistance = SystemUtils.distance(latitude.doubleValue(), longitude == null ? 0.0 : longitude.doubleValue(), lat.doubleValue(), lon.doubleValue());
		Long dis = distance;
		// The limit is inclusive: a computed distance equal to the limit still passes, and a null
		// limit counts as 0.
		return !(computedDistance > (dis == null ? 0L : dis.longValue()));
	}

	public final Long getUserId() {
		return this.userId;
	}
}
