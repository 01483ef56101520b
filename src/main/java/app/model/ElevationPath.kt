/*
 * Gson-mapped elevation, paired with the coordinates listed under key "coordinate".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ElevationPath (
        @SerializedName("ele") val elevation: Int,
        @SerializedName("coordinate") val coordinates: List<Coordinate>
)
