package com.mitavio.sdk.api.toponCustom

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import ads.AdTypeFactory2

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter

import java.util.UUID

open class SplashAdapter():CustomSplashAdapter(){
    /**
     * This mirrors the last callback: it is true after a success and false after an un-ready,
     * failed or rejected request.
     */
    private var isReady = false
    private var placementId=""
    private val customMap = hashMapOf("custom" to "admob")
    override fun loadCustomNetworkAd(
        p0: Context?,
        p1: MutableMap<String, Any>?,
        p2: MutableMap<String, Any>?
    ) {}

    /**
     * A won splash bid renders nothing into the given container through this class.
     */
    override fun show(p0: Activity?, p1: ViewGroup?) {}
    override fun getNetworkName(): String {return "custom"}
    /**
     * This is an unchecked cast from a String-to-String map, which is accepted at runtime because
     * of type erasure.
     */
    override fun getNetworkInfoMap(): MutableMap<String, Any> { return customMap as MutableMap<String, Any> }
    override fun getNetworkPlacementId(): String {return placementId}
    override fun getNetworkSDKVersion(): String { return "" }
    override fun isAdReady(): Boolean {return isReady}
    override fun destory() {}

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // The id comes from server extras; a missing key gives an empty string, and a non-String
        // value raises a cast exception.
        placementId = serverExtra["unit_id"] as String? ?: ""
        val adInstance =
            AdTypeFactory2.instance.instances[placementId]
        // If the instance exists but is not showing, the bid fails now and the method returns
        // early.
        if (adInstance!=null&&!adInstance.isShowing) {
            isReady = false
            biddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
            return true
        }
        if (adInstance != null) {
            // Setting the listener postpones the bid result until one of these callbacks runs.
            adInstance.setNotifyListener(object : ToponNotify {
                override fun onC2SSuccess(price: Double) {
                    val currency = ATAdConst.CURRENCY.USD
                    val token = UUID.randomUUID().toString()
                    isReady = true
                    biddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(price, token, null, currency), null
                    )
                }
                // This is the only callback that changes readiness without notifying the bidding
                // listener.
                override fun onToponCustomUnReady() {
                    isReady = false
                }

                override fun onC2SFailed() {
                    isReady = false
                    biddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
                }
            })
        } else {
            // With no instance found, the bid cannot be priced and fails.
            isReady = false
            biddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
        }
        return true
    }
}
