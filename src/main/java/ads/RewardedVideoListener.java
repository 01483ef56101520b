/*
 * Relays rewarded-video events from the AnyThink SDK to a RewardVideoAdapter owner, following the
 * same load path as the banner listener. On load it takes the top ad from the owner's
 * rewardVideoAd and derives a floor price. Next it rejects repeats and custom failures against the
 * shared NetworkBidders.topOn set, then registers the ad and reports ecpm, network and success.
 * Load failures and play failures are kept apart: each is parsed into a code and description, but
 * they reach different owner methods. Only a load failure resets the owner's price first.
 */
package ads;

import androidx.datastore.preferences.protobuf.NetworkBidders;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.text.bm;
import com.anythink.network.admob.AdmobATRewardedVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class RewardedVideoListener implements ATRewardVideoListener {
    /**
     * Receives every forwarded event, and is also read for rewardVideoAd, bidPrice and unitId
     * while loading.
     */
    public final RewardVideoAdapter owner;
    /**
     * Checked against the loaded set to reject repeats, while owner.unitId is what gets added to
     * it.
     */
    public final String placementId;

    public RewardedVideoListener(RewardVideoAdapter owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        RewardVideoAdapter owner = this.owner;
        ATRewardVideoAd rewardVideoAd = owner.rewardVideoAd;
        ATAdStatusInfo statusInfo;
        ATAdInfo topAdInfo;
        // A null ad object or a null status leaves topAdInfo null, which ends in failure code 2
        // unless the duplicate check fails first.
        if (rewardVideoAd != null && (statusInfo = rewardVideoAd.checkAdStatus()) != null) {
            topAdInfo = statusInfo.getATTopAdInfo();
        } else {
            topAdInfo = null;
        }
        // Remains 0.0 unless networkTypeOf returns 4 for the top ad's firm id, and 0.0 is still
        // reported as the floor price.
        double target = (double) 0.0F;
        if (topAdInfo != null && AdUtils.networkTypeOf(topAdInfo.getNetworkFirmId()) == 4) {
            try {
                // The AdMob floor price is only reachable through private SDK fields
                Field adapterField = topAdInfo.getClass().getDeclaredField("a");
                adapterField.setAccessible(true);
                Object obj = adapterField.get(topAdInfo);
                // Any other adapter class, a null unit group, a missing field or any Throwable
                // leaves target at 0.0, so the fallbacks below run.
                if (obj instanceof AdmobATRewardedVideoAdapter) {
                    bm unitGroupInfo = ((AdmobATRewardedVideoAdapter) obj).getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        Field floorEcpmField = unitGroupInfo.getClass().getDeclaredField("K");
                        floorEcpmField.setAccessible(true);
                        target = floorEcpmField.getDouble(unitGroupInfo);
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

            // Same fallback chain as banners but with 10.5 and 100.5 passed to estimatePrice. For
            // example, reflected 0.0 and bidPrice 3.0 give 3.0, while both 0.0 give the estimate.
            if (!(target > (double) 0.0F)) {
                target = owner.bidPrice;
                if (!(target > (double) 0.0F)) {
                    target = AdUtils.estimatePrice(topAdInfo.getPlacementId(), 10.5D, 100.5D);
                }
            }
        }

        // Runs before the rejection checks, so a duplicate or custom-failed load still reports a
        // floor price.
        owner.onFloorPriceSet(target);
        if (NetworkBidders.topOn == null) {
            NetworkBidders.topOn = new SdkInitAdapter();
        }

        // Reject an ad whose id was already registered as loaded
        SdkInitAdapter registry = NetworkBidders.topOn;
        if (registry instanceof SdkInitAdapter) {
            if (registry.loadedPlacements.contains(this.placementId)) {
                owner.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        if (topAdInfo != null) {
            // A flagged custom failure makes the owner unready and fails with code 3, leaving the
            // set unchanged.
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
                // Reached only after both rejection checks pass.
                loadedRegistry.loadedPlacements.add(owner.unitId);
            }

            // Firm id 2 reports the derived target as ecpm; every other firm reports the SDK's own
            // getEcpm.
            if (topAdInfo.getNetworkFirmId() == 2) {
                owner.onEcpmReady(target);
            } else {
                owner.onEcpmReady(topAdInfo.getEcpm());
            }

            owner.onNetworkSelected(AdUtils.networkTypeOf(topAdInfo.getNetworkFirmId()));
            owner.onAdLoaded2();
        } else {
            // No top ad information is available, so the load fails with code 2.
            owner.onLoadFailed(2, "load failed");
        }
    }

    @Override
    public final void onRewardedVideoAdPlayStart(@NotNull ATAdInfo adInfo) {
        // Playback start counts as the impression and reports its revenue at the same moment.
        AdListenerWrapper listener = this.owner;
        listener.onAdShown();
        listener.onRevenue(AdUtils.revenueOf(adInfo));
    }

    @Override
    public final void onRewardedVideoAdPlayEnd(@NotNull ATAdInfo adInfo) {
    }

    @Override
    public final void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) {
        // Same parsing as load failures, with 100 kept for a null or non-numeric code, but the
        // price is not reset here.
        int code = 100;
        try {
            String codeText;
            if (error != null && (codeText = error.getCode()) != null) {
                code = Integer.parseInt(codeText);
            }
        } catch (Exception ignored) {
        }

        String desc = error != null ? error.getDesc() : null;
        // Routed to onShowFailed, so a play failure never reaches the owner's load-failure path.
        owner.onShowFailed(code, desc);
    }

    @Override
    public final void onRewardedVideoAdClosed(@NotNull ATAdInfo adInfo) {
        owner.onAdDismissed();
    }

    @Override
    public final void onRewardedVideoAdPlayClicked(@NotNull ATAdInfo adInfo) {
        owner.onAdClicked2();
    }

    @Override
    public final void onReward(@NotNull ATAdInfo adInfo) {
        owner.onAdDestroyed();
    }

    @Override
    public final void onRewardedVideoAdFailed(AdError error) {
        RewardVideoAdapter owner = this.owner;

        // The price is cleared before onLoadFailed, so the owner handles the failure with no stale
        // price.
        AdListenerWrapper.resetPrice(owner);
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
}
