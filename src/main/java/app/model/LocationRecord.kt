/*
 * Holds a map position, its time text and a flag for showing the location tip, with a Gson name
 * for each field.
 */
package app.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import strings.StringDecoder

data class LocationRecord(
    @SerializedName("latLng")
    val latLng: LatLng?,
    @SerializedName("time")
    val time: String,
    @SerializedName("showLocationTip")
    val showLocationTip: Boolean
) {

    /**
     * Joins decoded label strings with each field value and closes with ')'; a null latLng prints
     * as null.
     */
    override fun toString() =
        "${StringDecoder.decode("", "")}$latLng" +
        "${StringDecoder.decode("", "")}$time" +
        "${StringDecoder.decode("", "")}$showLocationTip" +
        ")"
}
