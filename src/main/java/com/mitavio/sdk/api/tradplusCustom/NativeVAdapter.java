/*
 * Native adapter that never supplies an ad: each load request is reported as failed at once
 * through the listener inherited from the base adapter.
 */
package com.mitavio.sdk.api.tradplusCustom;

import android.content.Context;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;

import adutil.AdLoadErrors;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NativeVAdapter extends TPNativeAdapter {
    @Override
    public void loadCustomAd(Context context, Map<String, Object> serviceParams, Map<String, String> lpParams) {
        // Context and both maps are ignored, so every call produces the same failure.
        AdLoadErrors.notifyLoadFailed("Third-party network failed to provide an ad.", mLoadAdapterListener);
    }

    @Override
    public void clean() {

    }




    @NotNull
    @Override
    public String getNetworkName() {
        // Fixed name, independent of any state; the version stays empty.
        return "V";
    }

    @NotNull
    @Override
    public String getNetworkVersion() {
        return "";
    }
}
