/*
 * Pressure reading with its value, its units and a separate hPa value, each null when absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class PressureValue {
    @SerializedName("hpa_value")
    private Double hpaValue;
    @SerializedName("units")
    private String units;
    @SerializedName("value")
    private Double value;
}
