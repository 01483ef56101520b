/*
 * Initializes the Anythink SDK on the calling thread and keeps a synchronized set of placement
 * ids. The Anythink interstitial classes use that set to mark a placement whose loaded ad has not
 * yet been consumed. initSdk calls onLoaded after ATSDK.init, or onFailed when there is no
 * context, no unit info, or a Throwable.
 */
package ads;

import android.content.Context;

import com.anythink.core.api.ATSDK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.media.MediaUtils;

/**
 * Starts the SDK from GlobalState.adUnitInfo. Its token methods return empty strings and its
 * version is null.
 */
public final class SdkInitAdapter extends BidderAdapter {
    /**
     * Collections.synchronizedSet makes each single add, contains and remove atomic. A contains
     * followed by an add is still two separate steps.
     */
    public final Set loadedPlacements = Collections.synchronizedSet(new HashSet());

    @Override
    @NotNull
    public final String formatPrice(String str, double d) {
        return "";
    }

    @Override
    public final void initSdk(InitCallbackAdapter initCallbackAdapter) {
        String appKey;
        String assetPath;
        Unit unit;
        try {
            Context context = MediaUtils.getContext();
            if (context != null) {
                AdUnitInfo adUnitInfo = GlobalState.adUnitInfo;
                if (adUnitInfo != null) {
                    String network = adUnitInfo.network;
                    boolean z = true;
                    // A null or empty network string skips the asset path step, and only init
                    // runs.
                    if (network == null || network.length() <= 0) {
                        z = false;
                    }
                    if (z) {
                        // GlobalState.adUnitInfo is read again here, so a change made since the
                        // check above is the value used.
                        AdUnitInfo pathInfo = GlobalState.adUnitInfo;
                        if (pathInfo != null) {
                            assetPath = pathInfo.network;
                        } else {
                            assetPath = null;
                        }
                        ATSDK.setLocalStrategyAssetPath(context, assetPath);
                    }
                    AdUnitInfo initInfo = GlobalState.adUnitInfo;
                    String appId = initInfo != null ? initInfo.appId : null;
                    if (initInfo != null) {
                        // The adUnit field is passed as the app key argument of ATSDK.init.
                        appKey = initInfo.adUnit;
                    } else {
                        appKey = null;
                    }
                    ATSDK.init(context, appId, appKey);
                    // onLoaded is called as soon as ATSDK.init returns.
                    initCallbackAdapter.onLoaded();
                } else {
                    initCallbackAdapter.onFailed("init error by empty info");
                }
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // unit stays null only when there is no context.
            if (unit == null) {
                initCallbackAdapter.onFailed("init error by context is null");
            }
        } catch (Throwable th) {
            // A Throwable thrown by the callback itself also lands here, so onFailed can follow
            // onLoaded. The message passed may be null.
            initCallbackAdapter.onFailed(th.getMessage());
        }
    }

    @Override
    @NotNull
    public final String formatPayload(String str, double d, BidLossReason bidLossReason) {
        return "";
    }

    @Override
    @NotNull
    public final String formatCpm(String str, double d) {
        return "";
    }

    @Override
    public final String getName() {
        return null;
    }
}
