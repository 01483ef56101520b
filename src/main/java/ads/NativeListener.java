/*
 * Turns the outcome of a native ad load for one placement into callbacks on the owning controller.
 * A failure clears the stored price and reports a numeric code with the error's description. A
 * success first sets a floor price. It then rejects the load if the placement is already in the
 * loaded set of the shared SdkInitAdapter, or if the ad info is missing or flagged as a custom
 * failure. Otherwise it registers the placement, reports eCPM and network type, and signals the
 * load.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;

import java.util.Map;

public final class NativeListener implements ATNativeNetworkListener {
    public final AtNativeAdController this$0;
    public final String $placementId;

    public NativeListener(AtNativeAdController atNativeAdController, String str) {
        this.this$0 = atNativeAdController;
        this.$placementId = str;
    }

    @Override
    public final void onNativeAdLoadFail(AdError adError) {
        // The code stays 100 when the error or its code is null or the code is not an integer; for
        // example, "abc" makes parseInt throw and 100 is reported.
        AdListenerWrapper.resetPrice(this.this$0);
        int codeInt = 100;
        try {
            String adCodeStr = adError != null ? adError.getCode() : null;
            if (adCodeStr != null) {
                codeInt = Integer.parseInt(adCodeStr);
            }
        } catch (Exception checkApp) {
        }
        this.this$0.onLoadFailed(codeInt, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onNativeAdLoaded() {
        // Top ad info is null when there is no ATNative or no status. That leads to failure code
        // 2, but only after the floor and duplicate checks have run.
        ATNative aTNative3 = this.this$0.atNative;
        ATAdStatusInfo statusInfo;
        ATAdInfo aTAdInfo2;
        if (aTNative3 != null && (statusInfo = aTNative3.checkAdStatus()) != null) {
            aTAdInfo2 = statusInfo.getATTopAdInfo();
        } else {
            aTAdInfo2 = null;
        }
        boolean useStoredEcpm = false;
        double newFloor = 0.0;
        if (aTAdInfo2 != null) {
            if (AdUtils.networkTypeOf(aTAdInfo2.getNetworkFirmId()) == 4) {
                // Only network type 4 gets a non-zero floor: a stored ecpm of zero or less is
                // first replaced by an estimate for the placement bounded by 2.5 and 20.5. Every
                // other case reports a floor of 0.0.
                if (!(this.this$0.ecpm > 0.0)) {
                    this.this$0.ecpm = AdUtils.estimatePrice(aTAdInfo2.getPlacementId(), 2.5, 20.5);
                }
                newFloor = this.this$0.ecpm;
            }
        }
        this.this$0.onFloorPriceSet(newFloor);
        // The shared adapter is created on first use. Its loadedPlacements set is checked here and
        // filled further down, so a second successful load for the same id fails with -10009.
        if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
            androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
        }
        SdkInitAdapter sdkInitInstance2 = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
        if (sdkInitInstance2 instanceof SdkInitAdapter) {
            if (sdkInitInstance2.loadedPlacements.contains(this.$placementId)) {
                this.this$0.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (aTAdInfo2 == null) {
            this.this$0.onLoadFailed(2, "load failed");
            return;
        }
        // The controller is marked unready. If the freshly read top ad info still reports the
        // failure, getNativeAd is called before code 3 is reported.
        if (AdUtils.isCustomFailure(aTAdInfo2.getExtInfoMap())) {
            this.this$0.notifyUnready();
            ATNative aTNative2 = this.this$0.atNative;
            ATAdStatusInfo statusInfo2 = aTNative2 != null ? aTNative2.checkAdStatus() : null;
            ATAdInfo topAdInfo = statusInfo2 != null ? statusInfo2.getATTopAdInfo() : null;
            Map extInfoMap = topAdInfo != null ? topAdInfo.getExtInfoMap() : null;
            if (AdUtils.isCustomFailure(extInfoMap)) {
                ATNative aTNative4 = this.this$0.atNative;
                if (aTNative4 != null) {
                    aTNative4.getNativeAd();
                }
            }
            this.this$0.onLoadFailed(3, "load failed custom");
            return;
        }
        if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
            androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
        }
        SdkInitAdapter sdkInitInstance3 = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
        if (sdkInitInstance3 instanceof SdkInitAdapter) {
            sdkInitInstance3.loadedPlacements.add(this.this$0.placementId);
        }
        // For network firm id 2 the controller's stored ecpm is reported instead of the value in
        // the ad info.
        if (aTAdInfo2.getNetworkFirmId() == 2) {
            useStoredEcpm = true;
        }
        if (useStoredEcpm) {
            this.this$0.onEcpmReady(this.this$0.ecpm);
        } else {
            this.this$0.onEcpmReady(aTAdInfo2.getEcpm());
        }
        this.this$0.onNetworkSelected(AdUtils.networkTypeOf(aTAdInfo2.getNetworkFirmId()));
        this.this$0.onAdLoaded2();
    }
}
