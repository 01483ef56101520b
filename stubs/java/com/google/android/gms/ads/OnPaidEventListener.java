// Stand-in for the Google Mobile Ads SDK's OnPaidEventListener (play-services-ads is not served in a usable version
// and needs the network).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
