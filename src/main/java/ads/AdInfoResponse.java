/*
 * Holds one ad's details, which Gson fills from the JSON keys named in the SerializedName
 * annotations. Getters expose the currency, eCPM, icon, landing URL and title. The ad type and
 * placement id fields have no getter in this class.
 */
package ads;

import com.google.gson.annotations.SerializedName;

public final class AdInfoResponse {
    @SerializedName("lmfc")
    private String landingUrl;
    @SerializedName("risb")
    private String iconUrl;
    @SerializedName("yrta")
    private String title;
    @SerializedName("ct50")
    private String currency;
    @SerializedName("xchp")
    private double ecpm;
    @SerializedName("ue2z")
    private String adType;
    @SerializedName("so91")
    private String placementId;

    public final String getCurrency() {
        return this.currency;
    }

    public final double getEcpm() {
        return this.ecpm;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getLandingUrl() {
        return this.landingUrl;
    }

    public final String getTitle() {
        return this.title;
    }
}
