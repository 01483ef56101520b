// Stand-in for the Meta Audience Network SDK's RewardedVideoAdListener (audience-network-sdk loads code at run time
// and needs the network; it does not run here).
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
