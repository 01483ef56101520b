package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.NetworkBidders;

import com.anythink.banner.api.ATBannerView;

import java.util.HashMap;

import app.media.MediaUtils;

import org.jetbrains.annotations.NotNull;

/**
 * TopOn banner adapter (platform 26) of a banner instance: one ATBannerView per adapter, whose
 * events BannerListener reports. A placement leaves the shared loaded set when its banner is not
 * ready, when it is shown and when it is reset.
 */
public final class BannerAd2 extends AdAdapter {
    public ATBannerView bannerView;
    @NotNull
    public String instanceId = "";
    public double bidPrice;

    public BannerAd2(@NotNull AdEventCallback callback) {
        super(callback);
    }

    @Override
    public final void loadAd(@NotNull String unitId, @NotNull HashMap attrs) {
        showAd(unitId, attrs, false);
    }

    @Override
    public final void showAd(@NotNull String unitId, @NotNull HashMap attrs, boolean watchLayout) {
        this.instanceId = unitId;
        Context context = MediaUtils.getContext();
        if (context == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }
        if (this.bannerView == null) {
            this.bannerView = new ATBannerView(context);
            this.bannerView.setPlacementId(unitId);
            this.bannerView.setBannerAdListener(new BannerListener(this, unitId));
        }
        if (!this.bannerView.checkAdStatus().isReady()) {
            dropLoaded();
        }
        this.bannerView.loadAd();
    }

    @Override
    public final boolean showBanner(@NotNull Activity activity, @NotNull ViewGroup container) {
        notifyUnready();
        dropLoaded();
        ATBannerView view = this.bannerView;
        if (view == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
        return true;
    }

    @Override
    public final void destroy() {
        ATBannerView view = this.bannerView;
        if (view != null) {
            view.setBannerAdListener(null);
            view.destroy();
        }
        this.bannerView = null;
    }

    @Override
    public final boolean isNotLoaded() {
        return this.bannerView == null || !this.bannerView.checkAdStatus().isReady();
    }

    @Override
    public final void reset() {
        notifyUnready();
        dropLoaded();
    }

    private void dropLoaded() {
        if (NetworkBidders.topOn == null) {
            NetworkBidders.topOn = new SdkInitAdapter();
        }
        NetworkBidders.topOn.loadedPlacements.remove(this.instanceId);
    }
}
