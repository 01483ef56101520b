/*
 * Bridges native ad view events to an AtNativeAdController: clicks and impressions are forwarded,
 * while video and deeplink callbacks are accepted and ignored.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

public final class NativeAdImpressionListener implements ATNativeEventExListener {

    public final AtNativeAdController owner;

    @Override
    public final void onAdClicked(ATNativeAdView view, ATAdInfo aTAdInfo) {
        this.owner.onAdClicked2();
    }

    @Override
    public final void onAdImpressed(ATNativeAdView view, ATAdInfo aTAdInfo) {
        AtNativeAdController controller = this.owner;
        // Shown is signalled before revenue, so the controller sees the impression first.
        controller.onAdShown();
        // Revenue is reported only when ad info is supplied; a null info still counts as an
        // impression.
        if (aTAdInfo != null) {
            controller.onRevenue(AdUtils.revenueOf(aTAdInfo));
        }
    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView aTNativeAdView) {

    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView aTNativeAdView, int progress) {

    }

    @Override
    public final void onAdVideoStart(ATNativeAdView aTNativeAdView) {

    }

    @Override
    public final void onDeeplinkCallback(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo, boolean isSuccess) {

    }

    public NativeAdImpressionListener(AtNativeAdController atNativeAdViewController) {
        this.owner = atNativeAdViewController;
    }
}
