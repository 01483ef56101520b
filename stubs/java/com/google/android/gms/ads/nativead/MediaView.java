// Stand-in for the Google Mobile Ads SDK's MediaView (play-services-ads is not served in a usable version and needs
// the network): an empty view, as no media can be fetched.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
