// Stand-in for the Meta Audience Network SDK's InterstitialAdListener (audience-network-sdk loads code at run time
// and needs the network; it does not run here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
