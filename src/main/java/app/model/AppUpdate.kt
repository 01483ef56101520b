/*
 * Holds an app update notice read from JSON through the Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * six fields in the same order: content, forceUpdate, newCls, newPkg, url, versionNumber.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AppUpdate(
    @SerializedName(value = "content")
    val content: String,
    @SerializedName(value = "force_update")
    val forceUpdate: Int,
    @SerializedName(value = "new_cls")
    val newCls: String?,
    @SerializedName(value = "new_pkg")
    val newPkg: String?,
    @SerializedName(value = "url")
    val url: String?,
    @SerializedName(value = "version_number")
    val versionNumber: Long
) : Parcelable {

    /**
     * Gives empty and zero defaults, which Gson keeps for any key missing from the JSON.
     */
    constructor() : this("", 0, "", "", "", 0L)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.content)
        parcel.writeInt(this.forceUpdate)
        parcel.writeString(this.newCls)
        parcel.writeString(this.newPkg)
        parcel.writeString(this.url)
        parcel.writeLong(this.versionNumber)
    }

    companion object CREATOR : Parcelable.Creator<AppUpdate> {
        override fun createFromParcel(parcel: Parcel): AppUpdate {
            // Reads in write order; a null newCls, newPkg or url comes back as an empty string,
            // not null.
            return AppUpdate(
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AppUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
