/*
 * Receives ad lifecycle callbacks for a banner and turns each into a call on the BannerAdLoader it
 * was built with, keeping three counters that decide whether an event is the first one or a later
 * refresh. The first display with no earlier failure calls success(), and a failure is forwarded
 * only while nothing has been shown or has failed yet. Later displays and dismissals build JSON
 * events and pass them to GlobalState.reporter when it is set, and a later dismissal also launches
 * NotifyCoroutine on the main dispatcher.
 */
package ads;

import listener.Reporter;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlinx.coroutines.GlobalScope;

import model.AdEvent;

import org.jetbrains.annotations.NotNull;

public final class AdEventTracker implements AdEventCallback {
    /**
     * Counts load failures; once it is non-zero, onLoadFailed stops forwarding failures and
     * onAdShown takes the refresh-report branch.
     */
    public int errorCount;
    public final BannerAdLoader reporter;
    /**
     * Counts onAdShown calls; only zero, together with errorCount at zero, lets onAdShown call
     * success() and onLoadFailed call fail().
     */
    public int refreshCount;
    /**
     * Counts onAdDismissed calls; zero selects the first-dismissal branch, and anything higher
     * selects the refresh report.
     */
    public int showCount;

    @Override
    public final void onAdClicked2() {
        this.reporter.show();
    }

    @Override
    public final void onAdDestroyed() {
        this.reporter.notifyLoaded();
    }

    @Override
    public final void onAdLoaded2() {
        this.reporter.trackClose();
    }

    @Override
    public final void onEcpmReady(double ecpm) {
        this.reporter.reportShown(ecpm);
    }

    @Override
    public final void onFloorPriceSet(double floorPrice) {
        this.reporter.setPrice(floorPrice);
    }

    @Override
    public final void onLoadFailed(int error, String message) {
        // Trace: a failure before any show forwards fail() and sets errorCount to 1, so a second
        // failure is only counted, and a show after it is reported as a refresh instead of calling
        // success().
        if (refreshCount == 0 && errorCount == 0) {
            reporter.fail(error, message);
        }
        errorCount++;
    }

    @Override
    public final void onNetworkSelected(int network) {
        // Stored on the shared event, where both refresh reports later read it.
        reporter.event.priority = network;
    }

    @Override
    public final void onRevenue(@NotNull BidPrice price) {
        reporter.applyResult(price);
    }

    @Override
    public final void onShowFailed(int error, String message) {
        reporter.reportShowFailure(error, message);
    }

    @Override
    public final void onToponCustomUnReady() {
        reporter.clearToponListener();
    }

    @Override
    public final void onAdDismissed() {
        if (showCount == 0) {
            reporter.trackClick();
            AdEvent event = this.reporter.event;
            // The bid is reported only for this networkId value; other values skip it.
            if (event.networkId == 11) {
                reporter.reportBid(event.price);
            }
        } else {
            reporter.cancelImpressionTimer();
            String placementId = this.reporter.instanceId.toString();
            long currentTimeMillis = System.currentTimeMillis();
            String appKey = GlobalState.appId;
            BannerAdLoader bannerAdLoader = reporter;
            AdEvent event2 = bannerAdLoader.event;
            long requestId = event2.id;
            String adSourceId = event2.token;
            int network = event2.priority;
            BigDecimal bigDecimalNew = new BigDecimal(event2.price);
            BigDecimal bigDecimalNew2 = new BigDecimal(1000);
            RoundingMode roundingMode = RoundingMode.HALF_UP;
            // Divides the price by 1000 to 9 decimal places, rounding half-up; e.g. a price of 1.5
            // gives 0.0015.
            double dDoubleValue = bigDecimalNew.divide(bigDecimalNew2, 9, roundingMode).doubleValue();
            JsonObject json = new JsonObject();
            json.addProperty("tp0l", "banner_show_refresh");
            json.addProperty("timestamp", currentTimeMillis);
            json.addProperty("adk7", appKey);
            json.addProperty("vfiv", requestId);
            json.addProperty("w776", event2.networkId);
            json.addProperty("pz6y", event2.adType);
            json.addProperty("yu8a", event2.adType);
            json.addProperty("m0m6", adSourceId);
            json.addProperty("rty8", network);
            json.addProperty("ro9t", placementId);
            json.addProperty("rzaf", dDoubleValue);
            json.addProperty("o10i", event2.key);
            Reporter eventReporter = GlobalState.reporter;
            // With no reporter registered the event is dropped, but the coroutine below is still
            // launched and showCount still grows.
            if (eventReporter != null) {
                eventReporter.report(json);
            }
            // Runs NotifyCoroutine for this loader on the main dispatcher in GlobalScope, so it is
            // not cancelled along with this tracker.
            kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyCoroutine(bannerAdLoader, null));
        }
        // Incremented after both branches, so only the very first dismissal takes the first
        // branch.
        this.showCount++;
    }

    @Override
    public final void onAdShown() {
        BannerAdLoader bannerAdLoader = reporter;
        if (refreshCount == 0 && this.errorCount == 0) {
            bannerAdLoader.success();
        } else {
            AdEvent event = bannerAdLoader.event;
            long currentTimeMillis = System.currentTimeMillis();
            String appKey = GlobalState.appId;
            long requestId = event.id;
            int network = event.priority;
            JsonObject json = new JsonObject();
            json.addProperty("tp0l", "banner_fill_refresh");
            json.addProperty("timestamp", currentTimeMillis);
            json.addProperty("adk7", appKey);
            json.addProperty("vfiv", requestId);
            json.addProperty("w776", event.networkId);
            json.addProperty("pz6y", event.adType);
            json.addProperty("yu8a", event.adType);
            json.addProperty("rty8", network);
            json.addProperty("o10i", event.key);
            Reporter eventReporter = GlobalState.reporter;
            if (eventReporter != null) {
                eventReporter.report(json);
            }
        }
        refreshCount++;
    }

    @Override
    public final void onPriceUpdated(double nCpm) {
        reporter.reportLoadedPrice(nCpm);
    }

    @Override
    public final void onAdTimeout() {
        reporter.reportLoadFailure();
    }

    public AdEventTracker(BannerAdLoader adRequest) {
        this.reporter = adRequest;
    }
}
