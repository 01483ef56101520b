package com.mitavio.sdk.api.toponCustom

import android.content.Context

import ads.DefaultAdInstanceFactory

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter

import java.util.UUID

open class NativeAdapter():CustomNativeAdapter(){
    /**
     * This is written only by the callbacks below, and no method of this class reads it.
     */
    private var isReady = false
    private var placementId=""
    /**
     * Declared as a read-only Map, it is returned with no cast and shared with every ad built on
     * success.
     */
    private val customMap: Map<String, Any> = hashMapOf("custom" to "admob")
    override fun getNetworkName(): String {return "custom"}
    override fun getNetworkInfoMap(): Map<String, Any> { return customMap }
    override fun getNetworkPlacementId(): String {return placementId}
    override fun getNetworkSDKVersion(): String { return "" }
    override fun destory() {}
    override fun loadCustomNetworkAd(
        p0: Context?,
        p1: MutableMap<String, Any>?,
        p2: MutableMap<String, Any>?
    ) {}

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // Missing or null unit_id becomes an empty string; a value of another type throws.
        placementId = serverExtra["unit_id"] as String? ?: ""
        val adInstance =
            DefaultAdInstanceFactory.instance.instances[placementId]
        // This is an early exit: a present but not-showing instance gets an immediate fail and no
        // listener.
        if (adInstance!=null&&!adInstance.isShowing) {
            isReady = false
            biddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
            return true
        }
        if (adInstance != null) {
            // Registering the listener defers the bid result until the instance calls back.
            adInstance.setNotifyListener(object : ToponNotify {
                override fun onC2SSuccess(price: Double) {
                    val currency = ATAdConst.CURRENCY.USD
                    val token = UUID.randomUUID().toString()
                    isReady = true
                    // Success sends a blank native ad, tagged with the network info map, as the
                    // cached ad object, while the other adapters pass null.
                    val ad = CustomNativeAd()
                    ad.networkInfoMap=customMap
                    biddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(price, token, null, currency), ad
                    )
                }
                // This marks the adapter not ready without telling the bidding listener.
                override fun onToponCustomUnReady() {
                    isReady = false
                }

                override fun onC2SFailed() {
                    isReady = false
                    biddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
                }
            })
        } else {
            // There is no instance under this id, so the bid fails immediately.
            isReady = false
            biddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
        }
        return true
    }
}
