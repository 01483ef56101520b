/*
 * Gson holder for an object with a single value key, kept as a nullable Integer.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class IntegerValue {
    @SerializedName("value")
    private Integer value;
}
