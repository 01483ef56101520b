// Stand-in for the Google Mobile Ads SDK's AdapterResponseInfo (play-services-ads is not served in a usable version
// and needs the network).
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceId;

    public AdapterResponseInfo(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }
}
