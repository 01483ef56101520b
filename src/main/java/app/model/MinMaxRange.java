/*
 * Lowest and highest MeasuredValue of a daily quantity. Each is null when its key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class MinMaxRange {
    @SerializedName("max")
    private final MeasuredValue max = null;
    @SerializedName("min")
    private final MeasuredValue min = null;

    public final MeasuredValue getMax() {
        return this.max;
    }

    public final MeasuredValue getMin() {
        return this.min;
    }
}
