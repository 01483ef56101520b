/*
 * Takes part in TopOn client-to-server bidding for banner placements by looking up a BidAd for the
 * placement in BannerHolder's store and letting that ad decide the bid. startBiddingRequest reads
 * the placement id and answers with a failed result when the ad is missing or invalid. Otherwise
 * it hands the ad a CustomAssistNotify whose callbacks set isReady and bannerView and report a USD
 * price to the bidding listener. isAdReady and getBannerView read that shared state, so they
 * reflect a bid only after one of those callbacks has run.
 */
package com.mitavio.sdk.api.toponCustom

import android.content.Context
import android.view.View
import com.anythink.banner.unitgroup.api.CustomBannerAdapter
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import i9.BannerHolder
import i9.BidAd
import java.util.UUID
import y9.MapUtil

class CustomAssistSDKBannerAdapter : CustomBannerAdapter() {
    /**
     * Set from unit_id on each bidding request and returned by getNetworkPlacementId, so it stays
     * empty until the first request.
     */
    private var placementId: String = ""
    private var bannerView: View? = null
    private var isReady = false
    /**
     * Holds a single entry, custom mapped to admob, which getNetworkInfoMap hands out unchanged.
     */
    private val customMap: HashMap<String, String> =
        MapUtil.of(Pair("custom", "admob"))

    override fun loadCustomNetworkAd(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?,
    ) {
    }

    override fun getBannerView(): View? {
        return bannerView
    }

    override fun getNetworkSDKVersion(): String {
        return ""
    }

    override fun getNetworkName(): String {
        return "custom"
    }

    override fun getNetworkInfoMap(): MutableMap<String, Any> {
        // The cast is unchecked and succeeds at runtime because generic types are erased; every
        // call returns the same map instance.
        return customMap as MutableMap<String, Any>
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
        // A missing or non-String unit_id falls back to an empty id, and that id is still used as
        // the store key.
        placementId = serverExtra["unit_id"] as? String ?: ""
        val ad: BidAd? = BannerHolder.getStore().getMap()[placementId] as? BidAd? ?: null
        // An ad that exists but is no longer valid is refused before any bid, and true is still
        // returned so the request counts as handled.
        if (ad != null && !ad.isValid) {
            isReady = false
            biddingListener?.let {
                it.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
            }
            return true
        }

        // The run block below executes when this whole expression is null, which includes the case
        // where no ad was stored for the placement.
        ad?.bid(object : CustomAssistNotify {
            override fun onToponCustomUnReady() {
                isReady = false
                bannerView = null
            }

            override fun onC2SSuccess(price: Double) {
                val currency = ATAdConst.CURRENCY.USD
                val uuid = UUID.randomUUID().toString()
                isReady = true

                // A new empty View built from the bidding context is what getBannerView returns
                // until a failure or unready callback clears it.
                bannerView = View(context)
                // For example, a price of 1.25 is reported as 1.25 USD with a fresh random UUID as
                // its id and no cached ad object.
                biddingListener?.onC2SBiddingResultWithCache(
                    ATBiddingResult.success(
                        price,
                        uuid,
                        null,
                        currency
                    ), null
                );
            }

            override fun onC2SFailed() {
                isReady = false
                bannerView = null

                biddingListener?.let {
                    it.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
                }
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

    /**
     * Becomes true only in onC2SSuccess, and false again on any failure, unready, invalid-ad or
     * missing-ad path.
     */
    override fun isAdReady(): Boolean {
        return isReady
    }
}
