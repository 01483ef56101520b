/*
 * Numeric reading with its unit string. Gson runs the no-argument constructor first, so a missing
 * value reads as 0.0 and missing units as an empty string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class MeasuredValue {
    @SerializedName("units")
    private final String units;
    @SerializedName("value")
    private final Double value;

    public MeasuredValue() {
        this.units = "";
        this.value = 0.0d;
    }

    public final String getUnits() {
        return this.units;
    }

    public final Double getValue() {
        return this.value;
    }
}
