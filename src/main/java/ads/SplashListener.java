/*
 * Forwards the load, show, click and dismiss events of a splash ad for one placement to the owning
 * SplashAdProvider. A successful load follows the same order of checks as the native listener: set
 * a floor price, reject placements already in the shared loaded set, reject missing or
 * custom-failed ad info, then register, report and signal. For network type 4 the floor is read by
 * reflection from the AdMob adapter, with fallbacks. A show also reports revenue derived from the
 * ad info.
 */
package ads;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.text.bm;
import com.anythink.network.admob.AdmobATSplashAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class SplashListener implements ATSplashExListener {
    public final SplashAdProvider this$0;
    public final String $placementId;

    public SplashListener(SplashAdProvider splashAdProvider, String str) {
        this.this$0 = splashAdProvider;
        this.$placementId = str;
    }

    /**
     * Deeplink and download-confirmation callbacks are not acted on.
     */
    @Override
    public final void onDeeplinkCallback(@NotNull ATAdInfo adInfo, boolean success) {
    }

    @Override
    public final void onDownloadConfirm(@NotNull Context p0, @NotNull ATAdInfo p1, @NotNull ATNetworkConfirmInfo p2) {
    }

    @Override
    public final void onAdDismiss(@NotNull ATAdInfo adInfo, @NotNull ATSplashAdExtraInfo splashAdExtraInfo) {
        // A null container is skipped; otherwise it is hidden with View.GONE before the provider
        // hears of the dismissal.
        View adContainer2 = this.this$0.container;
        if (adContainer2 != null) {
            adContainer2.setVisibility(8);
        }
        this.this$0.onAdDismissed();
    }

    @Override
    public final void onAdLoaded(boolean isTimeout) {
        ATSplashAd splashAd2 = this.this$0.splashAd;
        ATAdStatusInfo statusInfo;
        ATAdInfo aTAdInfo;
        if (splashAd2 != null && (statusInfo = splashAd2.checkAdStatus()) != null) {
            aTAdInfo = statusInfo.getATTopAdInfo();
        } else {
            aTAdInfo = null;
        }
        boolean useFloorPrice = false;
        double newFloor = 0.0;
        if (aTAdInfo != null) {
            if (AdUtils.networkTypeOf(aTAdInfo.getNetworkFirmId()) == 4) {
                // Reads field a of the ad info. When that value is an AdmobATSplashAdapter with
                // non-null unit group info, the double field K is read from that info. Any other
                // type, a null group or any reflective error leaves 0.0.
                try {
                    Field networkField3 = aTAdInfo.getClass().getDeclaredField("a");
                    networkField3.setAccessible(true);
                    Object networkFieldValue = networkField3.get(aTAdInfo);
                    if (networkFieldValue instanceof AdmobATSplashAdapter) {
                        AdmobATSplashAdapter admobAdapter = (AdmobATSplashAdapter) networkFieldValue;
                        bm groupInfo = admobAdapter.getUnitGroupInfo();
                        if (groupInfo != null) {
                            Field priceField2 = groupInfo.getClass().getDeclaredField("K");
                            priceField2.setAccessible(true);
                            newFloor = priceField2.getDouble(groupInfo);
                        } else {
                            newFloor = 0.0;
                        }
                    } else {
                        newFloor = 0.0;
                    }
                } catch (Throwable throwable2) {
                    throwable2.printStackTrace();
                    newFloor = 0.0;
                }
                // A non-positive value falls back to the provider's price, then to an estimate
                // bounded by 10.5 and 100.5. For example, a reflected 0.0 with a price of 3.0
                // gives 3.0.
                if (!(newFloor > 0.0)) {
                    newFloor = this.this$0.price;
                }
                if (!(newFloor > 0.0)) {
                    newFloor = AdUtils.estimatePrice(aTAdInfo.getPlacementId(), 10.5, 100.5);
                }
            }
        }
        this.this$0.onFloorPriceSet(newFloor);
        if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
            androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
        }
        SdkInitAdapter sdkInitInstance2 = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
        if (sdkInitInstance2 instanceof SdkInitAdapter) {
            // An id already in the shared set fails with -10009 even when the ad info is null.
            if (sdkInitInstance2.loadedPlacements.contains(this.$placementId)) {
                this.this$0.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (aTAdInfo == null) {
            this.this$0.onLoadFailed(2, "load failed");
            return;
        }
        // Unlike the native path, this only marks the provider unready and reports code 3, without
        // fetching the ad.
        if (AdUtils.isCustomFailure(aTAdInfo.getExtInfoMap())) {
            this.this$0.notifyUnready();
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
        // For firm id 2 the floor computed above is reported, which is 0.0 unless that firm also
        // maps to network type 4.
        if (aTAdInfo.getNetworkFirmId() == 2) {
            useFloorPrice = true;
        }
        if (useFloorPrice) {
            this.this$0.onEcpmReady(newFloor);
        } else {
            this.this$0.onEcpmReady(aTAdInfo.getEcpm());
        }
        this.this$0.onNetworkSelected(AdUtils.networkTypeOf(aTAdInfo.getNetworkFirmId()));
        this.this$0.onAdLoaded2();
    }

    @Override
    public final void onNoAdError(AdError adError) {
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
    public final void onAdLoadTimeout() {
        // A timeout only clears the stored price; no failure is reported here.
        AdListenerWrapper.resetPrice(this.this$0);
    }

    @Override
    public final void onAdShow(@NotNull ATAdInfo adInfo) {
        this.this$0.onAdShown();
        this.this$0.onRevenue(AdUtils.revenueOf(adInfo));
    }

    @Override
    public final void onAdClick(@NotNull ATAdInfo adInfo) {
        this.this$0.onAdClicked2();
    }
}
