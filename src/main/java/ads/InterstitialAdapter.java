/*
 * Loads and shows an AdMob interstitial for one unit id. loadAd reads a bid from the request map
 * and launches LoadInterstitialCoroutine on the main dispatcher. That coroutine fills
 * interstitialAd through InterstitialLoadCallback. isReadyToShow attaches the paid-event and
 * full-screen callbacks before showing. destroy only drops the ad reference, which is also the
 * only thing isNotLoaded checks, and reset does nothing.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.dispatch.ActionDispatcher;
import app.media.MediaUtils;

public final class InterstitialAdapter extends AdAdapter {
    public InterstitialAd interstitialAd;
    @NotNull
    public String unitId="";
    @NotNull
    public String adSourceId="";
    /**
     * A value of -1 means no bid; the load callbacks treat anything at or below 1e-9 as absent.
     */
    public double bidPrice= -1.0D;
    @NotNull
    public String requestData="";
    /**
     * InterstitialLoadCallback sets this to the rounded bid; without a bid it stays -1.
     */
    public double reportedPrice= -1.0D;

    public InterstitialAdapter(@NotNull AdCallbackDelegate callback) {
        super(callback);
    }

    @Override
    public final void loadAd(@NotNull String unitId, @NotNull HashMap info) {
        this.unitId=unitId;
        try {
            // The raw text is kept as requestData, and LoadInterstitialCoroutine sends it with the
            // request.
            this.requestData = String.valueOf(info.get("B3aq8EAI2"));
            if(this.requestData.length() > 0) {
                // The parsed value is divided by 100, so 250 gives a bidPrice of 2.5. A parse
                // failure is caught and printed, and bidPrice keeps its earlier value.
                this.bidPrice = Double.parseDouble(this.requestData) / 100;
            }
        } catch(Throwable e) {
            e.printStackTrace();
        }

        Context context = MediaUtils.getContext();
        // Without a context the load fails at once with -10008, and no coroutine starts.
        if(context != null) {
            GlobalScope scope = GlobalScope.INSTANCE;
            // GlobalScope ties the load to no lifecycle. The main dispatcher runs the AdMob load
            // call on the main thread.
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadInterstitialCoroutine(unitId,this, context, null));
        } else {
            this.onLoadFailed(-10008, "ERROR_LOAD_NULL");
            Unit unit = Unit.INSTANCE;
        }

    }

    @Override
    public final boolean isReadyToShow(@NotNull Activity activity) {
        InterstitialAd ad=interstitialAd;

        if(ad != null) {
            // Callbacks are attached at show time, so each call replaces those set by an earlier
            // one.
            ad.setOnPaidEventListener(new ActionDispatcher(this, 23));

            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdShowedFullScreenContent() {
                }

                @Override
                public final void onAdImpression() {
                    // The impression, not the full-screen showing, drives onAdShown; the showing
                    // callback above is empty.
                    onAdShown();
                }

                @Override
                public final void onAdDismissedFullScreenContent() {
                    onAdDismissed();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(@NotNull AdError error) {
                    int code = error.getCode();
                    String message = error.getMessage();
                    onShowFailed(code, message);
                }

                @Override
                public final void onAdClicked() {
                    onAdClicked2();
                }
            });
            ad.show(activity);
            return true;
        } else {
            // With no loaded ad nothing is shown and the caller gets false to handle.
            return false;
        }
    }

    @Override
    public final void destroy() {
        this.interstitialAd = null;
    }

    @Override
    public final boolean isNotLoaded() {
        return this.interstitialAd == null;
    }

    @Override
    public final void reset() {
    }

}
