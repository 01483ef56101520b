/*
 * Enters TopOn client-to-server bidding for native placements by looking up a BidAd in
 * NativeHolder's store under the request's unit_id. A missing or invalid ad yields a failed
 * bidding result at once, while a valid one bids through a CustomAssistNotify callback. On success
 * the callback reports a USD price together with a CustomNativeAd carrying this adapter's network
 * info map. isReady is shared between those callbacks and the early failure paths.
 */
package com.mitavio.sdk.api.toponCustom

import android.content.Context
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter
import i9.BidAd
import i9.NativeHolder
import java.util.UUID
import y9.MapUtil

class CustomAssistSDKNativeAdapter : CustomNativeAdapter() {
    private var placementId: String = ""
    private var isReady = false
    /**
     * Typed as a read-only Map here, so getNetworkInfoMap and the success callback pass it on
     * without any cast.
     */
    private val customMap: Map<String, Any> =
        MapUtil.of(Pair("custom", "admob"))

    override fun loadCustomNetworkAd(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?,
    ) {

    }

    override fun getNetworkSDKVersion(): String {
        return ""
    }

    override fun getNetworkName(): String {
        return "custom"
    }

    override fun getNetworkInfoMap(): Map<String, Any> {
        return customMap
    }

    override fun destory() {

    }

    override fun getNetworkPlacementId(): String {
        return placementId
    }


    override fun startBiddingRequest(
        context: Context?,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        biddingListener: ATBiddingListener?,
    ): Boolean {
        // The id falls back to empty when unit_id is absent or not a String, and is stored for
        // getNetworkPlacementId.
        placementId = serverExtra["unit_id"] as? String ?: ""
        val ad: BidAd? = NativeHolder.getStore().getMap()[placementId] as? BidAd? ?: null

        // An invalid ad is rejected before bidding and the method still returns true.
        if (ad != null && !ad.isValid) {
            isReady = false
            biddingListener?.let {
                it.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
            }
            return true
        }

        // The run block below executes when the ad lookup gave null, reporting a failed bid.
        ad?.bid(object : CustomAssistNotify {
            override fun onC2SFailed() {
                isReady = false

                biddingListener?.let {
                    it.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
                }
            }

            override fun onToponCustomUnReady() {
                // Clears readiness without telling the listener anything.
                isReady = false
            }

            override fun onC2SSuccess(price: Double) {
                val currency = ATAdConst.CURRENCY.USD
                val uuid = UUID.randomUUID().toString()
                isReady = true

                // Unlike the other ad types, a CustomNativeAd is built here and passed to the
                // listener as the cached ad, tagged with the same custom-to-admob map.
                val nativeAd = CustomNativeAd()
                nativeAd.setNetworkInfoMap(customMap)
                // A price of 2.0 would be reported as 2.0 USD with a new random UUID as its id.
                biddingListener?.onC2SBiddingResultWithCache(
                    ATBiddingResult.success(
                        price,
                        uuid,
                        null,
                        currency
                    ), nativeAd
                );
            }
        })
            ?: run {
                // No ad stored for this placement
                isReady = false
                biddingListener?.let {
                    it.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
                }
            }

        return true
    }
}
