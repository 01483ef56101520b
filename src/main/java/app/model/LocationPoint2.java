/*
 * Plain Gson data holder for a location id and a latitude/longitude pair. Equality and hashing
 * cover all three fields, so two points are equal only when the id and both coordinates match.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

public final class LocationPoint2 {

	@SerializedName("location_id")
	private long locationId;
	@SerializedName("lat")
	private double latitude;
	@SerializedName("lon")
	private double longitude;

	public LocationPoint2(double latitude, double longitude, long locationId) {
		super();
		this.locationId = locationId;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public final double getLatitude() {
		return this.latitude;
	}

	public final double getLongitude() {
		return this.longitude;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LocationPoint2)) {
			return false;
		}
		LocationPoint2 other = (LocationPoint2) obj;
		if (locationId != other.locationId) {
			return false;
		}

		// Double.compare rather than == makes NaN equal to NaN and tells 0.0 from -0.0, which
		// keeps equals consistent with Double.hashCode below.
		if (Double.compare(latitude, other.latitude) != 0) {
			return false;
		}
		return Double.compare(longitude, other.longitude) == 0;
	}

	@Override
	public final int hashCode() {
		// Combines fields with the usual 31 multiplier, for example ((h(id) * 31) + h(lat)) * 31 +
		// h(lon), with overflow wrapping silently.
		int result = Long.hashCode(locationId);
		result *= 31;
		result += Double.hashCode(latitude);
		result *= 31;
		return result += Double.hashCode(longitude);
	}

	@Override
	public final @NotNull String toString() {
		// The labels come from StringDecoder.decode; field values are appended between them and
		// the text ends with ")".
		return StringDecoder.decode("", "") + locationId + StringDecoder.decode("", "") + latitude
				+ StringDecoder.decode("", "") + longitude + ")";
	}

}
