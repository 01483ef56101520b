// Stand-in for the AnyThink (TopOn) SDK's ATNativeDislikeListener (not served by any registry; it needs its servers).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
