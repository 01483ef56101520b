// Stand-in for the AnyThink (TopOn) SDK's ATNativeAdView (not served by any registry; it needs its servers): the
// container a native ad is shown in.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
