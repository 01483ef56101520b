/*
 * Gson-mapped nearby place with latitude, longitude, integer distance and title; the id may be
 * null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class NearbyPlace(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double,
        @SerializedName("distance") val distance: Int,
        @SerializedName("title") val title: String
)
