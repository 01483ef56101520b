// Stand-in for the Meta Audience Network SDK's NativeAdLayout (audience-network-sdk loads code at run time and needs
// the network; it does not run here): the container a native ad is shown in.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
