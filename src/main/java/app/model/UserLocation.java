/*
 * Gson model of one user's position: id, elevation, latitude, longitude and update time, using
 * camelCase keys for userId and updateTime. Every field takes part in equals and hashCode.
 */
package app.model;


import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

public final class UserLocation {

	@SerializedName("userId")
	private long userId;
	@SerializedName("ele")
	private int elevation;
	@SerializedName("lat")
	private double latitude;
	@SerializedName("lon")
	private double longitude;
	@SerializedName("updateTime")
	private long updateTime;

	public UserLocation(double latitude, double longitude, int elevation, long userId, long updateTime) {
		super();
		this.userId = userId;
		this.elevation = elevation;
		this.latitude = latitude;
		this.longitude = longitude;
		this.updateTime = updateTime;
	}

	@Override
	public final int hashCode() {
		// Folds the fields in declaration order with multiplier 31. For userId 1 and elevation 2,
		// the value reached before latitude is added is (1*31 + 2) * 31 = 1023.
		int hashCode = Long.hashCode(userId);
		hashCode *= 31;
		hashCode = (hashCode + Integer.hashCode(elevation)) * 31;
		hashCode += Double.hashCode(latitude);
		hashCode *= 31;
		hashCode += Double.hashCode(longitude);
		hashCode *= 31;
		return hashCode + Long.hashCode(updateTime);
	}

	public final int getElevation() {
		return elevation;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final long getUpdateTime() {
		return updateTime;
	}

	public final long getUserId() {
		return userId;
	}

	/**
	 * Checks the cheap integer fields first. Coordinates use Double.compare, so NaN matches NaN
	 * and 0.0 differs from -0.0, matching Double.hashCode.
	 */
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UserLocation)) {
			return false;
		}
		UserLocation temp = (UserLocation) other;
		if (userId != temp.userId) {
			return false;
		}
		if (elevation != temp.elevation) {
			return false;
		}
		if (Double.compare(latitude, temp.latitude) != 0) {
			return false;
		}
		if (Double.compare(longitude, temp.longitude) != 0) {
			return false;
		}
		return updateTime == temp.updateTime;
	}

	@Override
	public final @NotNull String toString() {
		// Decoded label pieces alternate with the five field values, and the text closes with ")".
		return StringDecoder.decode("", "") + userId + StringDecoder.decode("", "") + elevation
				+ StringDecoder.decode("", "") + latitude + StringDecoder.decode("", "") + longitude
				+ StringDecoder.decode("", "") + updateTime + ")";
	}

}
