/*
 * Relays banner events from the AnyThink SDK to a BannerAd2 owner as the owner's shown, revenue,
 * click, dismiss and load-result calls. On load it reads the top ad's info from the owner's
 * bannerView and derives a floor price. It then checks and updates the shared set held in
 * NetworkBidders.topOn, and only after that reports ecpm, network and success. If bannerView is
 * still null when onBannerLoaded runs, topAdInfo stays null and the load ends as failed unless the
 * duplicate check rejects it first.
 */
package ads;

import android.content.Context;

import androidx.datastore.preferences.protobuf.NetworkBidders;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.text.bm;
import com.anythink.network.admob.AdmobATBannerAdapter;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class BannerListener implements ATBannerExListener {
    /**
     * Receives every forwarded event, and is also read for bannerView and bidPrice during
     * onBannerLoaded.
     */
    public final BannerAd2 owner;
    /**
     * Used only to look up the loaded set when rejecting a repeat load; the id added to that set
     * is owner.instanceId instead.
     */
    public final String placementId;

    public BannerListener(BannerAd2 owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public final void onBannerAutoRefreshed(@NotNull ATAdInfo adInfo) {
        // An auto-refresh is reported exactly like a first show, so each refresh adds another
        // impression and another revenue event.
        AdListenerWrapper listener = this.owner;
        listener.onAdShown();
        listener.onRevenue(AdUtils.revenueOf(adInfo));
    }

    @Override
    public final void onDownloadConfirm(@NotNull Context context, @NotNull ATAdInfo adInfo, @NotNull ATNetworkConfirmInfo networkConfirmInfo) {
    }

    @Override
    public final void onDeeplinkCallback(boolean isSuccess, @NotNull ATAdInfo adInfo, boolean isRefresh) {
    }

    @Override
    public final void onBannerFailed(AdError error) {
        BannerAd2 owner = this.owner;

        // The price is cleared before the failure reaches the owner, so the owner sees no leftover
        // price while handling it.
        AdListenerWrapper.resetPrice(owner);
        // Code 100 is kept when error or its code is null or the code is not an integer; for
        // example "abc" makes parseInt throw and the empty catch leaves 100.
        int code = 100;
        try {
            String codeText;
            if (error != null && (codeText = error.getCode()) != null) {
                code = Integer.parseInt(codeText);
            }
        } catch (Exception ignored) {
        }

        String desc = error != null ? error.getDesc() : null;
        owner.onLoadFailed(code, desc);
    }

    @Override
    public final void onBannerClicked(@NotNull ATAdInfo adInfo) {
        owner.onAdClicked2();
    }

    @Override
    public final void onBannerShow(@NotNull ATAdInfo adInfo) {
        AdListenerWrapper listener = this.owner;
        listener.onAdShown();
        listener.onRevenue(AdUtils.revenueOf(adInfo));
    }

    @Override
    public final void onBannerClose(@NotNull ATAdInfo adInfo) {
        owner.onAdDismissed();
    }

    @Override
    public final void onBannerAutoRefreshFail(AdError error) {
    }

    @Override
    public final void onBannerLoaded() {
        BannerAd2 owner = this.owner;
        ATBannerView adView = owner.bannerView;
        ATAdStatusInfo statusInfo;
        ATAdInfo topAdInfo;
        // If either the view or its status is null, topAdInfo stays null, which later produces
        // failure code 2.
        if (adView != null && (statusInfo = adView.checkAdStatus()) != null) {
            topAdInfo = statusInfo.getATTopAdInfo();
        } else {
            topAdInfo = null;
        }
        // Stays 0.0 for any ad whose network type is not 4, and that 0.0 is still passed to
        // onFloorPriceSet.
        double target = (double) 0.0F;
        if (topAdInfo != null && AdUtils.networkTypeOf(topAdInfo.getNetworkFirmId()) == 4) {
            try {
                // The AdMob floor price is only reachable through private SDK fields
                Field field = topAdInfo.getClass().getDeclaredField("a");
                field.setAccessible(true);
                Object obj = field.get(topAdInfo);
                // Another adapter type, a null unit group, a missing field or any thrown Throwable
                // all leave target at 0.0, so the fallbacks below take over.
                if (obj instanceof AdmobATBannerAdapter) {
                    bm unitGroupInfo = ((AdmobATBannerAdapter) obj).getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        Field valueField = unitGroupInfo.getClass().getDeclaredField("K");
                        valueField.setAccessible(true);
                        target = valueField.getDouble(unitGroupInfo);
                    } else {
                        target = (double) 0.0F;
                    }
                } else {
                    target = (double) 0.0F;
                }
            } catch (Throwable route) {
                route.printStackTrace();
                target = (double) 0.0F;
            }

            // Fallback order is reflected value, then owner.bidPrice, then estimatePrice on the
            // placement id with 2.5 and 20.5. For example, reflected 0.0 and bidPrice 1.2 give
            // 1.2, while both 0.0 give the estimate; the negated test also sends NaN to the
            // fallback.
            if (!(target > (double) 0.0F)) {
                target = owner.bidPrice;
                if (!(target > (double) 0.0F)) {
                    target = AdUtils.estimatePrice(topAdInfo.getPlacementId(), (double)2.5F, (double)20.5F);
                }
            }
        }

        // Reported before the duplicate and custom-failure checks, so even a rejected load has
        // already set a floor price.
        owner.onFloorPriceSet(target);
        if (NetworkBidders.topOn == null) {
            NetworkBidders.topOn = new SdkInitAdapter();
        }

        // Reject an ad whose id was already registered as loaded
        SdkInitAdapter registry = NetworkBidders.topOn;
        // A repeat is rejected with -10009 before the custom-failure check, and nothing is
        // registered.
        if (registry instanceof SdkInitAdapter) {
            if (registry.loadedPlacements.contains(this.placementId)) {
                owner.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        if (topAdInfo != null) {
            // A custom failure flagged in the ext info map marks the owner unready and fails with
            // code 3 without registering the ad.
            if (AdUtils.isCustomFailure(topAdInfo.getExtInfoMap())) {
                owner.notifyUnready();
                owner.onLoadFailed(3, "load failed custom");
                return;
            }

            if (NetworkBidders.topOn == null) {
                NetworkBidders.topOn = new SdkInitAdapter();
            }

            SdkInitAdapter loadedRegistry = NetworkBidders.topOn;
            if (loadedRegistry instanceof SdkInitAdapter) {
                // Registration happens only once both rejection checks have passed.
                loadedRegistry.loadedPlacements.add(owner.instanceId);
            }

            // For firm id 2 the derived target is reported instead of the SDK's getEcpm value; it
            // is nonzero only when networkTypeOf returned 4 above.
            if (topAdInfo.getNetworkFirmId() == 2) {
                owner.onEcpmReady(target);
            } else {
                owner.onEcpmReady(topAdInfo.getEcpm());
            }

            owner.onNetworkSelected(AdUtils.networkTypeOf(topAdInfo.getNetworkFirmId()));
            owner.onAdLoaded2();
        } else {
            owner.onLoadFailed(2, "load failed");
        }
    }
}
