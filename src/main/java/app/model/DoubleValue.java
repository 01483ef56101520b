/*
 * Gson holder for an object with a single value key, kept as a nullable Double.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class DoubleValue {
    @SerializedName("value")
    private Double value;

}
