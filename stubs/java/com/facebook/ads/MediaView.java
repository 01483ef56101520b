// Stand-in for the Meta Audience Network SDK's MediaView (audience-network-sdk loads code at run time and needs the
// network; it does not run here): an empty view, as no media can be fetched.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
