package ads;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model whose JSON keys are set by SerializedName. Only the data payload and the time have
 * getters; type, count and version are parsed but have none.
 */
public final class ConfigResponse {
    @SerializedName("lgzr")
    private int type;
    @SerializedName("vfiv")
    private long time;
    @SerializedName("ylpn")
    private int count;
    @SerializedName("k17g")
    private int version;
    @SerializedName("h86z")
    private ConfigData data;

    public final ConfigData getData() {
        return data;
    }

    public final long getTime() {
        return time;
    }
}
