/*
 * Wraps a TopOn ATRewardVideoAd behind AdAdapter. loadAd creates the SDK object on first use,
 * attaches listeners that report back to this adapter, and starts a load. Whenever the ad is not
 * ready, this unit's entry is removed from loadedPlacements of the shared SdkInitAdapter in
 * NetworkBidders.topOn, which is created on demand. destroy drops the SDK object, so the next
 * loadAd builds a fresh one.
 */
package ads;

import android.content.Context;

import androidx.datastore.preferences.protobuf.NetworkBidders;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.media.MediaUtils;

public final class RewardVideoAdapter extends AdAdapter {
    public ATRewardVideoAd rewardVideoAd;
    public String unitId="";
    public double bidPrice;

    public RewardVideoAdapter(@NotNull AdListenerWrapper callback) {
        super(callback);
    }

    @Override
    public final void loadAd(@NotNull String unitId, @NotNull HashMap params) {
        this.unitId =unitId;
        // Set only once load() is called, so a null value here means no load started and the call
        // reports -10008.
        Unit unit=null;
        Context context = MediaUtils.getContext();
        if(context!=null) {
            if(rewardVideoAd != null) {
                // A reused object keeps the listeners attached when it was created.
                if(!rewardVideoAd.isAdReady()) {
                    // Lazily create the shared manager before dropping the stale placement
                    if(NetworkBidders.topOn == null) {
                        NetworkBidders.topOn = new SdkInitAdapter();
                    }
                    SdkInitAdapter manager = NetworkBidders.topOn;
                    if(manager instanceof SdkInitAdapter) {
                        manager.loadedPlacements.remove(this.unitId);
                    }
                }
            } else {
                // Listeners are attached only at creation, so each SDK object gets one pair.
                rewardVideoAd=new ATRewardVideoAd(context,this.unitId);
                if(!rewardVideoAd.isAdReady()) {
                    if(NetworkBidders.topOn == null) {
                        NetworkBidders.topOn = new SdkInitAdapter();
                    }
                    SdkInitAdapter manager = NetworkBidders.topOn;
                    if(manager instanceof SdkInitAdapter) {
                        manager.loadedPlacements.remove(this.unitId);
                    }
                }
                if(rewardVideoAd != null) {
                    rewardVideoAd.setAdSourceStatusListener(new RewardSourceStatusListener(this, unitId));
                }
                if(rewardVideoAd != null) {
                    rewardVideoAd.setAdListener(new RewardedVideoListener(this, unitId));
                }
            }
            if(rewardVideoAd != null) {
                rewardVideoAd.load();
                unit = Unit.INSTANCE;
            }
        }
        if(unit == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final void destroy() {
        if(this.rewardVideoAd != null) {
            // Clearing the listener before dropping the reference stops later ad events from
            // reaching this adapter.
            this.rewardVideoAd.setAdListener(null);
        }
        this.rewardVideoAd = null;
    }

    @Override
    public final boolean isNotLoaded() {
        // True both with no SDK object and with one not yet ready.
        return this.rewardVideoAd == null || !this.rewardVideoAd.isAdReady();
    }

    @Override
    public final void reset() {
        this.notifyUnready();
        if(NetworkBidders.topOn == null) {
            NetworkBidders.topOn = new SdkInitAdapter();
        }
        SdkInitAdapter manager = NetworkBidders.topOn;
        if(manager instanceof SdkInitAdapter) {
            manager.loadedPlacements.remove(this.unitId);
        }

    }
}
