/*
 * Splash adapter that never supplies an ad: each load request is reported as failed at once, and
 * the adapter always says it is not ready.
 */
package com.mitavio.sdk.api.tradplusCustom;

import android.content.Context;

import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;

import adutil.AdLoadErrors;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SplashVAdapter extends TPSplashAdapter {


    @Override
    public void loadCustomAd(Context context, Map<String, Object> serviceParams, Map<String, String> lpParams) {
        // Context and both maps are ignored, so every call sends the same failure to
        // mLoadAdapterListener.
        AdLoadErrors.notifyLoadFailed("Third-party network failed to provide an ad.", mLoadAdapterListener);
    }

    @Override
    public void clean() {

    }

    @Override
    public boolean isReady() {
        // Constant false, because no ad is ever loaded.
        return false;
    }

    @Override
    public void showAd() {

    }


    @NotNull
    @Override
    public String getNetworkName() {
        // Fixed name that does not depend on any state; the version stays empty.
        return "V";
    }

    @NotNull
    @Override
    public String getNetworkVersion() {
        return "";
    }
}
