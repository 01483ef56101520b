package ads;

import callback.EventReporter;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlinx.coroutines.GlobalScope;

import model.AdEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Callback sink for one banner loader. Its counters separate the first load and show from later
 * refreshes, which go out as their own refresh events.
 */
public final class AdEventTracker implements AdEventCallback {
    public int errorCount;
    public final BannerAdLoader reporter;
    public int refreshCount;
    public int showCount;

    @Override
    public final void onAdClicked2() {
        this.reporter.notifyAdClicked();
    }

    @Override
    public final void onAdDestroyed() {
        this.reporter.notifyAdDestroyed();
    }

    @Override
    public final void onAdLoaded2() {
        this.reporter.notifyAdLoaded();
    }

    @Override
    public final void onEcpmReady(double ecpm) {
        this.reporter.notifyEcpmReady(ecpm);
    }

    @Override
    public final void onFloorPriceSet(double floorPrice) {
        this.reporter.notifyFloorPrice(floorPrice);
    }

    @Override
    public final void onLoadFailed(int error, String message) {
        // Only a failure before any show and before any earlier failure reaches the loader. Later
        // failures are only counted.
        if (refreshCount == 0 && errorCount == 0) {
            reporter.notifyLoadFailed(error, message);
        }
        errorCount++;
    }

    @Override
    public final void onNetworkSelected(int network) {
        reporter.event.network = network;
    }

    @Override
    public final void onRevenue(@NotNull BidPrice price) {
        reporter.notifyRevenue(price);
    }

    @Override
    public final void onShowFailed(int error, String message) {
        reporter.notifyShowFailed(error, message);
    }

    @Override
    public final void onToponCustomUnReady() {
        reporter.notifyToponCustomUnReady();
    }

    @Override
    public final void onAdDismissed() {
        // Only the first call notifies the loader. Every later call is treated as a refresh and
        // reported as banner_show_refresh.
        if (showCount == 0) {
            reporter.notifyAdDismissed();
            AdEvent event = this.reporter.event;
            // The price is pushed here only for platform 11.
            if (event.platform == 11) {
                reporter.notifyPriceReady(event.price);
            }
        } else {
            reporter.notifyRefreshed();
            String placementId = this.reporter.instanceId.toString();
            long currentTimeMillis = System.currentTimeMillis();
            String appKey = AdDataProvider.appKey;
            BannerAdLoader bannerAdLoader = reporter;
            AdEvent event2 = bannerAdLoader.event;
            long requestId = event2.requestId;
            String adSourceId = event2.adSourceId;
            int network = event2.network;
            // The price is divided by 1000 to 9 decimals, rounding half up: 2.5 becomes 0.0025.
            BigDecimal bigDecimalNew = new BigDecimal(event2.price);
            BigDecimal bigDecimalNew2 = new BigDecimal(1000);
            RoundingMode roundingMode = RoundingMode.HALF_UP;
            double dDoubleValue = bigDecimalNew.divide(bigDecimalNew2, 9, roundingMode).doubleValue();
            JsonObject json = new JsonObject();
            json.addProperty("tp0l", "banner_show_refresh");
            json.addProperty("timestamp", currentTimeMillis);
            json.addProperty("adk7", appKey);
            json.addProperty("vfiv", requestId);
            json.addProperty("w776", event2.platform);
            // slotIndex goes out under two keys; receivers may read either.
            json.addProperty("pz6y", event2.slotIndex);
            json.addProperty("yu8a", event2.slotIndex);
            json.addProperty("m0m6", adSourceId);
            json.addProperty("rty8", network);
            json.addProperty("ro9t", placementId);
            json.addProperty("rzaf", dDoubleValue);
            json.addProperty("o10i", event2.unitId);
            EventReporter eventReporter = AdDataProvider.eventReporter;
            // With no reporter registered the event is dropped, but showCount below still
            // advances.
            if (eventReporter != null) {
                eventReporter.report(json);
            }
            hd.e_2.c(GlobalScope.INSTANCE, md.s_2.a, new PermissionHelper(bannerAdLoader, null), 2);
        }
        // Counted on every call, so only the very first dismissal takes the first branch.
        this.showCount++;
    }

    @Override
    public final void onAdShown() {
        BannerAdLoader bannerAdLoader = reporter;
        // Uses the same gate as onLoadFailed. The first show with no earlier failure goes to the
        // loader; any other show is reported as banner_fill_refresh.
        if (refreshCount == 0 && this.errorCount == 0) {
            bannerAdLoader.notifyAdShown();
        } else {
            AdEvent event = bannerAdLoader.event;
            long currentTimeMillis = System.currentTimeMillis();
            String appKey = AdDataProvider.appKey;
            long requestId = event.requestId;
            int network = event.network;
            JsonObject json = new JsonObject();
            json.addProperty("tp0l", "banner_fill_refresh");
            json.addProperty("timestamp", currentTimeMillis);
            json.addProperty("adk7", appKey);
            json.addProperty("vfiv", requestId);
            json.addProperty("w776", event.platform);
            json.addProperty("pz6y", event.slotIndex);
            json.addProperty("yu8a", event.slotIndex);
            json.addProperty("rty8", network);
            json.addProperty("o10i", event.unitId);
            EventReporter eventReporter = AdDataProvider.eventReporter;
            if (eventReporter != null) {
                eventReporter.report(json);
            }
        }
        // Counted on every show, so once it is nonzero, onLoadFailed stops forwarding failures.
        refreshCount++;
    }

    @Override
    public final void onPriceUpdated(double nCpm) {
        reporter.notifyPriceUpdated(nCpm);
    }

    @Override
    public final void onAdTimeout() {
        reporter.notifyTimeout();
    }

    public AdEventTracker(BannerAdLoader adRequest) {
        this.reporter = adRequest;
    }
}
