/*
 * Holds a saved place tied to followUserId, read from JSON by Gson names and passed between
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same order and
 * types (long, long, double, double, string, int, string); any mismatch shifts every later read.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Place(
    @SerializedName(value = "follow_user_id")
    var followUserId: Long,
    @SerializedName(value = "id")
    var placeId: Long,
    @SerializedName(value = "lat")
    var lat: Double,
    @SerializedName(value = "lon")
    var lon: Double,
    @SerializedName(value = "title")
    var title: String,
    @SerializedName(value = "distance")
    var distance: Int,
    @SerializedName(value = "address")
    var address: String
) : Parcelable {

    /**
     * Zero and empty defaults, which Gson keeps for keys missing from the JSON.
     */
    constructor() : this(0L, 0L, 0.0, 0.0, "", 0, "")

    /**
     * Compares only lat and lon exactly; changes to title, distance or address are ignored.
     */
    fun isLocationChanged(place: Place): Boolean {
        return place.lat != this.lat || place.lon != this.lon
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.followUserId)
        parcel.writeLong(this.placeId)
        parcel.writeDouble(this.lat)
        parcel.writeDouble(this.lon)
        parcel.writeString(this.title)
        parcel.writeInt(this.distance)
        parcel.writeString(this.address)
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            // A null title or address written earlier is read back as an empty string.
            return Place(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
    }
}
