/*
 * Handles the result of an AdMob app-open load for one AppOpenAdapter. On failure it records any
 * positive bid and forwards the error code and message. On success it stores the ad and its ad
 * source id on the adapter, then stores a rounded copy of the bid. It reports an eCPM, then sends
 * the network id derived from the source id, and only after that calls onAdLoaded2.
 */
package ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.jetbrains.annotations.NotNull;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final String unitId;
    public final AppOpenAdapter adapter;

    public AppOpenLoadCallback(AppOpenAdapter adapter, String unitId) {
        this.unitId = unitId;
        this.adapter = adapter;
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError error) {
        double bidPrice = this.adapter.bidPrice;
        // Only a bid above 1e-9 is recorded, so a zero or negative bid skips the reporter.
        if(bidPrice > 1.0E-9D) {
            EcpmReporter.setValue(unitId, bidPrice);
        }

        this.adapter.onLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        adapter.appOpenAd = ad;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        // A null anywhere along the chain (the ad, its response info, the loaded adapter info or
        // the source id) yields an empty string, so extraInfo is never left null.
        if(ad == null || (responseInfo = ad.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        adapter.extraInfo = adSourceId;
        double price, priceAvg;
        // The cached average for this unit competes with the bid when the eCPM is chosen below.
        price=AdCacheStore.INSTANCE.getAverage(unitId);
        if(this.adapter.bidPrice > 1.0E-9D) {
            EcpmReporter.putValue(unitId, this.adapter.bidPrice);
            priceAvg = this.adapter.bidPrice;
            // Round the bid down to a coarser step the higher it is
            if(priceAvg >= 80.0D) {
                // Worked values: 87.3 becomes 80, 43 becomes 40, 25.9 becomes 24, 10.2 becomes 9,
                // 6.8 becomes 6 and 3.7 becomes 3.5.
                priceAvg = (int)(priceAvg / 10) * 10;
            } else if(priceAvg >= 40.0D) {
                priceAvg = (int)(priceAvg / 5) * 5;
            } else if(priceAvg >= 24.0D) {
                priceAvg = (int)(priceAvg / 4) * 4;
            } else if(priceAvg >= 9.0D) {
                priceAvg = (int)(priceAvg / 3) * 3;
            } else if(priceAvg >= 5.0D) {
                priceAvg = (int)priceAvg;
            } else {
                priceAvg = 0.5D * (int)(priceAvg / 0.5D);
            }

            // Bids below 0.5 round to 0; for example 0.3 gives 0, which this floor lifts to 0.01.
            if(priceAvg < 0.01D) {
                priceAvg = 0.01D;
            }
            this.adapter.priceValue=priceAvg;

            // The reported eCPM is the unrounded bid or the cached average, whichever is larger; a
            // bid of 2.0 against an average of 3.1 reports 3.1. The rounded value is only stored
            // in priceValue.
            if(this.adapter.bidPrice > price) {
                this.adapter.onEcpmReady(this.adapter.bidPrice);
            } else {
                this.adapter.onEcpmReady(price);
            }
        } else if(price > 1.0E-9D) {
            this.adapter.onEcpmReady(price);
        }



        this.adapter.onNetworkSelected(AdUtils2.networkIdOf(this.adapter.extraInfo));
        this.adapter.onAdLoaded2();
    }
}
