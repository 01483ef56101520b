/*
 * Carries one weather alert's detail key, event description and headline between components as a
 * Parcelable, with Gson names for the JSON.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WeatherAlert(
    @SerializedName(value = "detail_key")
    val detailKey: String?,
    @SerializedName(value = "event_description")
    val eventDescription: String?,
    @SerializedName(value = "headline_text")
    val headlineText: String?
) : Parcelable {

    constructor() : this("", "", "")

    override fun describeContents(): Int = 0

    /**
     * The order here must match the three reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.detailKey)
        parcel.writeString(this.eventDescription)
        parcel.writeString(this.headlineText)
    }

    companion object CREATOR : Parcelable.Creator<WeatherAlert> {
        override fun createFromParcel(parcel: Parcel): WeatherAlert {
            // Nulls pass through unchanged, which the nullable fields allow; the arguments are
            // evaluated left to right, matching the write order.
            return WeatherAlert(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<WeatherAlert?> = arrayOfNulls(size)
    }
}
