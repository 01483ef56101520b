/*
 * Native adapter for the TradPlus mediation SDK that passes loading and client-to-server bidding
 * to a strategy object created on first use. Whichever of loadCustomAd or getC2SBidding runs first
 * chooses the strategy from its parameter map and stores it in mStrategy. Every later call reuses
 * it, whatever that call's parameters say. Until then, isReady is false and the network name and
 * version are empty.
 */
package com.mitavio.sdk.api.tradplusCustom;

import android.content.Context;

import adstrategy.AdStrategy;
import adstrategy.BaseAdStrategy;
import adstrategy.NativeAltStrategy;
import adstrategy.NativeDefaultStrategy;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NativeAdapter extends TPNativeAdapter {
    
    /**
     * Null before the first load or bid and never cleared here, so it lives as long as the adapter
     * instance.
     */
    private AdStrategy mStrategy;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> param, Map<String, String> local) {
        // With a null map no strategy is created, so the adapter never becomes ready from this
        // call.
        if (param != null) {
            BaseAdStrategy strategy =
                (BaseAdStrategy) getOrCreateStrategy(param);
            strategy.loadAd();
        }
    }
    
    // "strategy" == 1 selects the alternative strategy, anything else the default one.
    public final AdStrategy getOrCreateStrategy(Map param) {
        if (mStrategy == null) {
            Object countryObj = param.get("strategy");
            // The value is parsed from its string form: "1" and Integer 1 both give 1, and a
            // missing key gives 0. Text that is not a number makes parseInt throw
            // NumberFormatException.
            int country = countryObj != null ? Integer.parseInt(countryObj.toString()) : 0;
            Object ro9tObj = param.get("ro9t");
            String ro9t = ro9tObj != null ? ro9tObj.toString() : "";
            switch (country) {
                case 1:
                    mStrategy = new NativeAltStrategy(this,
                            ro9t);
                    break;
                case 2:
                default:
                    mStrategy = new NativeDefaultStrategy(this,
                            ro9t);
                    break;
            }
        }
        return mStrategy;
    }

    @Override
    public boolean isReady() {
        return mStrategy != null && mStrategy.isAdReady();
    }

    @Override
    public void clean() {

    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> serviceParams, Map<String, String> extras, TPBaseAdapter.OnC2STokenListener listener) {
        // The base bidding call runs before the strategy is asked, and the strategy is created
        // from serviceParams if none exists yet.
        super.getC2SBidding(context, serviceParams, extras, listener);
        if (serviceParams != null) {
            getOrCreateStrategy(serviceParams).requestC2SBidding(context, serviceParams, extras, listener);
        }
    }
    
    @NotNull
    @Override
    public String getNetworkName() {
        // Empty until a strategy exists, then "V"; the version follows the same rule.
        return mStrategy != null ? "V" : "";
    }

    @NotNull
    @Override
    public String getNetworkVersion() {
        return mStrategy != null ? "1" : "";
    }
}
