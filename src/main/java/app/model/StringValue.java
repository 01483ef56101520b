/*
 * Gson holder for an object with a single value key, kept as a nullable String.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class StringValue {
    @SerializedName("value")
    private String value;
}
