package ads;

import com.mitavio.sdk.api.toponCustom.ToponNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import listener.AdLoadListener;
import model.AdConfig2;
import model.AdResponse;

import org.jetbrains.annotations.NotNull;

/**
 * One placement: loads its group's ad units one after another, highest price first, until one
 * fills (waterfall), keeps the filled ads in the format's PreloadCache and reports the round to
 * its AdLoadListener.
 */
public abstract class AdPlacement<T extends BaseAd> implements AdInstance {
    public final String placementId;
    public final PreloadCache<T> cache;
    public AdLoadListener loadListener;
    public ToponNotify toponNotify;
    public final List<BaseAd> pendingAds = Collections.synchronizedList(new ArrayList<BaseAd>());
    public double highestPrice;
    public boolean started;
    public boolean loading;
    public boolean showing;
    public boolean autoRefresh;
    public boolean inBackground;
    public AdLoader2 round;
    /** The show side of this placement: hands out the ads cached here (set by each subclass). */
    public AdPool<T> pool;

    public AdPlacement(@NotNull String placementId, @NotNull PreloadCache<T> cache) {
        this.placementId = placementId;
        this.cache = cache;
    }

    public abstract BaseAd createAd(AdConfig2 config, double price, AdLoader2 loader);

    @Override
    public void loadWithListener(boolean reload, AdLoadListener listener) {
        this.loadListener = listener;
        if (loading || (!reload && isReady())) {
            return;
        }
        List<AdConfig2> configs = new ArrayList<>();
        BidCache bidCache = GlobalState.bidCache;
        AdResponse.AdGroup group = bidCache != null ? (AdResponse.AdGroup) bidCache.entries.get(placementId) : null;
        if (group != null && group.configs != null) {
            for (AdConfig2 config : group.configs) {
                if (config != null) {
                    configs.add(config);
                }
            }
        }
        if (configs.isEmpty()) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new NotifyOmFailedCoroutine(this, new model.AdEvent(placementId), -10001, "ERROR_LOAD_NO_CONFIG", null));
            return;
        }
        Collections.sort(configs, new Comparator<AdConfig2>() {
            @Override
            public int compare(AdConfig2 first, AdConfig2 second) {
                return Double.compare(second.price, first.price);
            }
        });
        loading = true;
        started = false;
        round = new AdLoader2((AdPlacement) this, Collections.synchronizedList(new ArrayList<AdConfig2>(configs)));
        removeFromPool(round.getAds());
    }

    /**
     * Loads the first of the configs still outstanding in this round.
     */
    public final void removeFromPool(List<AdConfig2> remaining) {
        AdLoader2 current = round;
        AdConfig2 config;
        synchronized (remaining) {
            config = remaining.isEmpty() ? null : remaining.get(0);
        }
        if (current == null || config == null) {
            finishRound();
            return;
        }
        BaseAd ad = createAd(config, config.price, current);
        BidderAdapter bidder = bidderOf(config.platform);
        if (bidder != null) {
            bidder.init();
        }
        ad.state = ActivityTracker.OM_PENDING;
        ad.requestedAt = System.currentTimeMillis();
        ad.timeoutTimer = new Timer();
        ad.timeoutTimer.schedule(new LoadTimeoutTask(ad), ad.loadTimeoutMillis);
        try {
            ad.onResult(new HashMap<String, Object>());
        } catch (Throwable error) {
            error.printStackTrace();
            ad.fail(-10008, "ERROR_LOAD_NULL");
        }
    }

    public static BidderAdapter bidderOf(int platform) {
        switch (platform) {
            case 4:
                if (androidx.datastore.preferences.protobuf.NetworkBidders.admob == null) {
                    androidx.datastore.preferences.protobuf.NetworkBidders.admob = new AsyncSdkInitAdapter();
                }
                return androidx.datastore.preferences.protobuf.NetworkBidders.admob;
            case 11:
                if (androidx.datastore.preferences.protobuf.NetworkBidders.audienceNetwork == null) {
                    androidx.datastore.preferences.protobuf.NetworkBidders.audienceNetwork = new AudienceBidder();
                }
                return androidx.datastore.preferences.protobuf.NetworkBidders.audienceNetwork;
            case 26:
                if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null) {
                    androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
                }
                return androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
            default:
                return null;
        }
    }

    public final void finishRound() {
        loading = false;
        round = null;
    }

    /**
     * Tells the TopOn custom adapter waiting on this placement the best price it can bid.
     */
    public final void notifyChanged() {
        ToponNotify notify = toponNotify;
        if (notify != null) {
            if (highestPrice > 0.0) {
                notify.onC2SSuccess(highestPrice);
            } else {
                notify.onC2SFailed();
            }
        }
    }

    public final void refresh() {
        cache.removeExpired();
    }

    @Override
    public boolean isReady() {
        return cache.countValid(placementId) > 0;
    }

    @Override
    public boolean isLoaded() {
        return started;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setNotifyListener(@NotNull ToponNotify notify) {
        this.toponNotify = notify;
    }

    @Override
    public void setAutoRefresh(boolean enabled) {
        this.autoRefresh = enabled;
    }

    @Override
    public void show() {
        BaseAd ad = cache.getFirstValid(placementId);
        if (ad != null) {
            showing = true;
            ad.show();
        }
    }

    @Override
    public boolean isActive() {
        return loadListener != null;
    }

    @Override
    public void onBackground() {
        inBackground = true;
    }

    @Override
    public void onForeground(boolean resume) {
        inBackground = false;
        if (resume && autoRefresh && !loading) {
            loadWithListener(false, loadListener);
        }
    }
}
