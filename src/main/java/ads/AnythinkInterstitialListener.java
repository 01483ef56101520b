/*
 * Receives ATInterstitial callbacks for one placement and turns them into calls on the owning
 * adapter. Load failures and video errors parse the SDK error code as an int, falling back to 100.
 * On load success it derives a price, reports it as the floor, rejects a duplicate success through
 * the shared loaded set, then records the placement and reports eCPM, network type and the load.
 * Show, close and click are forwarded; video start and end are ignored.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.text.bm;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.admob.AdmobATInterstitialAdapter;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class AnythinkInterstitialListener implements ATInterstitialListener {
    public final AnythinkInterstitialAdapter adapter;
    /**
     * Fixed when loadAd creates the interstitial; the duplicate check uses this value while the
     * success path adds the adapter's current placementId.
     */
    public final String placementId;

    public AnythinkInterstitialListener(AnythinkInterstitialAdapter anythinkInterstitialAdapter, String str) {
        this.adapter = anythinkInterstitialAdapter;
        this.placementId = str;
    }

    @Override
    public final void onInterstitialAdLoadFail(AdError adError) {
        int parsedCode;
        AnythinkInterstitialAdapter anythinkInterstitialAdapter = this.adapter;
        // The price is cleared before the failure is reported.
        AdListenerWrapper.resetPrice(anythinkInterstitialAdapter);
        // Default when adError or its code is null or the code is not numeric: "4001" gives 4001,
        // "abc" throws NumberFormatException and gives 100.
        int errorCode = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    parsedCode = Integer.parseInt(code);
                } else {
                    parsedCode = 100;
                }
            } catch (Exception e) {
                parsedCode = 100;
            }
            errorCode = parsedCode;
        }
        anythinkInterstitialAdapter.onLoadFailed(errorCode, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onInterstitialAdLoaded() {
        double price;
        ATAdInfo aTTopAdInfo;
        double fallback;
        AnythinkInterstitialAdapter anythinkInterstitialAdapter = this.adapter;
        // Null after destroy, which leads to the "load failed" code 2 at the end.
        ATAdStatusInfo checkAdStatus = anythinkInterstitialAdapter.interstitial != null ? anythinkInterstitialAdapter.interstitial.checkAdStatus() : null;
        if (checkAdStatus != null) {
            aTTopAdInfo = checkAdStatus.getATTopAdInfo();
        } else {
            aTTopAdInfo = null;
        }
        // Only sources mapped to network type 4 get a derived price; every other case reports 0.
        if (aTTopAdInfo == null || !(AdUtils.networkTypeOf(aTTopAdInfo.getNetworkFirmId()) == 4)) {
            price = 0.0d;
        } else {
            // reads the price of the AdMob source through reflection
            double reflectedPrice = 0.0d;
            try {
                // Any failure here, such as a missing field or a type mismatch, is caught and
                // leaves reflectedPrice at 0.
                Field declaredField = aTTopAdInfo.getClass().getDeclaredField("a");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(aTTopAdInfo);
                // If the field holds some other adapter type, the price stays 0 and the fallbacks
                // below apply.
                if (obj instanceof AdmobATInterstitialAdapter) {
                    bm unitGroupInfo = ((AdmobATInterstitialAdapter) obj).getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        Field priceField = unitGroupInfo.getClass().getDeclaredField("K");
                        priceField.setAccessible(true);
                        reflectedPrice = priceField.getDouble(unitGroupInfo);
                    } else {
                        reflectedPrice = 0.0d;
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Order of choice: reflected price if above 0, else fallbackPrice if above 0, else an
            // estimate from the placement id with 10.5 and 100.5 passed as arguments; with both
            // first values at 0 the estimate is used.
            if (!(reflectedPrice > 0.0d)) {
                fallback = anythinkInterstitialAdapter.fallbackPrice;
                if (!(fallback > 0.0d)) {
                    fallback = AdUtils.estimatePrice(aTTopAdInfo.getPlacementId(), 10.5d, 100.5d);
                }
            } else {
                fallback = reflectedPrice;
            }
            price = fallback;
        }
        // Reported before the duplicate and custom-failure checks, so a load that then fails has
        // already set the floor.
        anythinkInterstitialAdapter.onFloorPriceSet(price);
        if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
            androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
        }
        SdkInitAdapter initAdapter = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
        // The placement is still in the set from an earlier success that no clear has removed, so
        // this success is reported as failure -10009.
        if ((initAdapter instanceof SdkInitAdapter) && initAdapter.loadedPlacements.contains(this.placementId)) {
            anythinkInterstitialAdapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (aTTopAdInfo != null) {
            // A custom-failure marker in the ext info map turns the success into failure code 3
            // after marking the adapter unready.
            if (!AdUtils.isCustomFailure(aTTopAdInfo.getExtInfoMap())) {
                if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
                    androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
                }
                SdkInitAdapter loadedAdapter = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
                if (loadedAdapter instanceof SdkInitAdapter) {
                    // Marks the placement so another success before the next clear is rejected
                    // above.
                    loadedAdapter.loadedPlacements.add(anythinkInterstitialAdapter.placementId);
                }
                // Firm id 2 reports the derived price instead of the SDK's eCPM.
                if (aTTopAdInfo.getNetworkFirmId() == 2) {
                    anythinkInterstitialAdapter.onEcpmReady(price);
                } else {
                    anythinkInterstitialAdapter.onEcpmReady(aTTopAdInfo.getEcpm());
                }
                anythinkInterstitialAdapter.onNetworkSelected(AdUtils.networkTypeOf(aTTopAdInfo.getNetworkFirmId()));
                anythinkInterstitialAdapter.onAdLoaded2();
                return;
            }
            anythinkInterstitialAdapter.notifyUnready();
            anythinkInterstitialAdapter.onLoadFailed(3, "load failed custom");
            return;
        }
        // No top ad info means the SDK gave nothing to report, so code 2 is used.
        anythinkInterstitialAdapter.onLoadFailed(2, "load failed");
    }

    @Override
    public final void onInterstitialAdShow(@NotNull ATAdInfo aTAdInfo) {
        AnythinkInterstitialAdapter anythinkInterstitialAdapter = this.adapter;
        // The show is reported before its revenue.
        anythinkInterstitialAdapter.onAdShown();
        anythinkInterstitialAdapter.onRevenue(AdUtils.revenueOf(aTAdInfo));
    }

    @Override
    public final void onInterstitialAdClose(@NotNull ATAdInfo aTAdInfo) {
        this.adapter.onAdDismissed();
    }

    @Override
    public final void onInterstitialAdVideoStart(@NotNull ATAdInfo aTAdInfo) {
    }

    @Override
    public final void onInterstitialAdVideoError(AdError adError) {
        // Same code parsing as a load failure, but no price reset and the result goes to
        // onShowFailed.
        int parsedCode;
        AnythinkInterstitialAdapter anythinkInterstitialAdapter = this.adapter;
        int errorCode = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    parsedCode = Integer.parseInt(code);
                } else {
                    parsedCode = 100;
                }
            } catch (Exception e) {
                parsedCode = 100;
            }
            errorCode = parsedCode;
        }
        anythinkInterstitialAdapter.onShowFailed(errorCode, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onInterstitialAdClicked(@NotNull ATAdInfo aTAdInfo) {
        this.adapter.onAdClicked2();
    }

    @Override
    public final void onInterstitialAdVideoEnd(@NotNull ATAdInfo aTAdInfo) {
    }
}
