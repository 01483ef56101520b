// Stand-in for the TradPlus SDK (not served by any registry); own code, written from the callers (the custom network
// adapters in com/mitavio/sdk/api/tradplusCustom), not recalled from the maker.
// The base of every custom network adapter: what the SDK asks of it, and the load listener it hands it.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPBaseAdapter {
    protected TPLoadAdapterListener mLoadAdapterListener;

    public interface OnC2STokenListener {
        void onC2SBiddingResult(Map<String, Object> result);

        void onC2SBiddingFailed(String code, String msg);
    }

    public void setLoadAdapterListener(TPLoadAdapterListener listener) {
        mLoadAdapterListener = listener;
    }

    public TPLoadAdapterListener getLoadAdapterListener() {
        return mLoadAdapterListener;
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> serviceParams, Map<String, String> extras);

    public boolean isReady() {
        return false;
    }

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public void showAd() {
    }

    public void clean() {
    }

    public void setLossNotifications(String winnerNetworkFirmId, String winnerNetworkName, String winnerPrice) {
    }

    public void getC2SBidding(Context context, Map<String, Object> serviceParams, Map<String, String> extras,
            OnC2STokenListener listener) {
    }
}
