/*
 * Listens for the close button of a native ad view and treats that click as a dismissal of the
 * owning AtNativeAdController; the view and ad info are ignored.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class DislikeListenerAdapter extends ATNativeDislikeListener {

    public final AtNativeAdController owner;

    @Override
    public final void onAdCloseButtonClick(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        this.owner.onAdDismissed();
    }

    public DislikeListenerAdapter(AtNativeAdController adViewController) {
        super();
        this.owner = adViewController;
    }
}
