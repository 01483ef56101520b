/*
 * Holds a configuration payload that Gson maps from JSON. It has a top-level record with a
 * timestamp, a ConfigData object, one nested ConfigInfo block and a list of AdUnitConfig entries.
 * Each field is bound to its JSON key by @SerializedName, so Java field names can change without
 * affecting parsing, while the annotation strings fix the wire format. Setters let code build or
 * patch an instance without parsing.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ConfigResponse {
    /**
     * Changing any annotation string stops matching payloads already written with that key.
     */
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

    /**
     * Returns whatever Gson filled in, which is null when the key is absent because no default is
     * assigned.
     */
    public final ConfigData getData() {
        return data;
    }

    public final long getTime() {
        return time;
    }

    @SerializedName("zqi8")
    private ConfigInfo config;
    @SerializedName("sd1e")
    private List<AdUnitConfig> adUnits;

    /**
     * Returns the stored list itself rather than a copy, so caller changes affect this response.
     * It is null if neither parsing nor setAdUnits supplied one.
     */
    public final List<AdUnitConfig> getAdUnits() {
        return this.adUnits;
    }

    /**
     * Stores the caller's raw ArrayList as is.
     */
    public final void setAdUnits(ArrayList arrayList) {
        this.adUnits = arrayList;
    }

    public final void setConfig(ConfigInfo configInfo) {
        this.config = configInfo;
    }

    /**
     * Gson resolves keys per object, so keys this class shares with the outer class or ConfigInfo
     * still map to this class's own fields.
     */
    public static final class AdUnitConfig {
        @SerializedName("lp39")
        private String adSourceName;
        @SerializedName("f1vg")
        private String placementId;
        @SerializedName("jlxj")
        private int priority;
        @SerializedName("pf03")
        private int networkFirmId;
        @SerializedName("vfiv")
        private long timeout;

        /**
         * A no-arg constructor that lets Gson build instances, leaving numbers at zero and strings
         * null until matching keys are read.
         */
        public AdUnitConfig() {
        }

        public final void setAdSourceName(String str) {
            this.adSourceName = str;
        }

        public final void setNetworkFirmId(int i) {
            this.networkFirmId = i;
        }

        public final void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public final void setPriority(int i) {
            this.priority = i;
        }

        public final void setTimeout(long j) {
            this.timeout = j;
        }
    }

    public static final class ConfigInfo {
        @SerializedName("qzh2")
        private String region;
        @SerializedName("pf03")
        private int cacheSize;
        @SerializedName("x4wt")
        private String bidSecret;
        @SerializedName("e20d")
        private String extraConfig;
        @SerializedName("ldpe")
        private String adSourceUrl;
        @SerializedName("vjh0")
        private String appId;
        @SerializedName("pnl6")
        private String logLevel;
        @SerializedName("f1pg")
        private String userAgent;
        @SerializedName("it2w")
        private int loadCount;
        @SerializedName("dwr3")
        private String sessionId;
        @SerializedName("nezs")
        private int retryLimit;
        @SerializedName("v7pg")
        private long startTime;
        @SerializedName("jlxj")
        private int timeoutMs;
        @SerializedName("ecmh")
        private String appKey;
        @SerializedName("o10i")
        private String token;
        @SerializedName("ue1z")
        private int status;
        @SerializedName("wyae")
        private long endTime;

        public ConfigInfo() {
        }

        /**
         * Within this class, loadCount is assigned only here, and only ever to zero.
         */
        public final void resetLoadCount() {
            this.loadCount = 0;
        }

        public final void setAdSourceUrl(String adSourceUrl) {
            this.adSourceUrl = adSourceUrl;
        }

        public final void setAppId(String appId) {
            this.appId = appId;
        }

        public final void setAppKey(String myApplicationKey) {
            this.appKey = myApplicationKey;
        }

        public final void setBidSecret(String str) {
            this.bidSecret = str;
        }

        public final void setCacheSize(int i) {
            this.cacheSize = i;
        }

        public final void setExtraConfig(String str) {
            this.extraConfig = str;
        }

        public final void setLogLevel(String str) {
            this.logLevel = str;
        }

        public final void setRegion(String region) {
            this.region = region;
        }

        public final void setRetryLimit(int i) {
            this.retryLimit = i;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setTimeoutMs(int i) {
            this.timeoutMs = i;
        }

        public final void setUserAgent(String str) {
            this.userAgent = str;
        }
    }
}
