/*
 * Adapter for a Google Mobile Ads rewarded ad. loadAd reads a bid price from the extras map and
 * then launches RewardedLoadCoroutine on the main dispatcher with the app context. The rewardedAd
 * field shows whether an ad is held, and destroy clears it.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.media.MediaUtils;

public final class AdmobRewardedAdapter extends AdAdapter {
    public RewardedAd rewardedAd;
    public String adUnitId = "";
    /**
     * Stays at -1.0 until a price is parsed successfully.
     */
    public double bidPrice = -1.0d;
    public String bidPriceText = "";

    public AdmobRewardedAdapter(@NotNull AdListenerWrapper adListenerWrapper) {
        super(adListenerWrapper);
    }

    @Override
    public final void loadAd(@NotNull String str, @NotNull HashMap hashMap) {
        try {
            Object obj = hashMap.get("B3aq8EAI2");
            this.bidPriceText = String.valueOf(obj);
            // The stored text is divided by 100, so "250" becomes 2.5. Text that does not parse,
            // including the "null" that String.valueOf gives for a missing key, throws; the catch
            // then keeps the previous price.
            if (String.valueOf(obj).length() > 0) {
                this.bidPrice = Double.parseDouble(this.bidPriceText) / ((double) 100);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Context context = MediaUtils.getContext();
        if (context != null) {
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RewardedLoadCoroutine(str, this, context, null));
        } else {
            // Without a context no load starts, and the failure is reported at once.
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean isNotLoaded() {
        if (this.rewardedAd == null) {
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        this.rewardedAd = null;
    }

    @Override
    public final void reset() {
    }
}
