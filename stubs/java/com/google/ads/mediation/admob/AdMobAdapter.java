// Stand-in for the Google Mobile Ads SDK's AdMob mediation adapter (play-services-ads is not served in a usable
// version and needs the network): only its class names the extras of an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
