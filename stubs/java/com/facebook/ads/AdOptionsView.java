// Stand-in for the Meta Audience Network SDK's AdOptionsView (audience-network-sdk loads code at run time and needs
// the network; it does not run here): an empty view in the ad's corner.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
