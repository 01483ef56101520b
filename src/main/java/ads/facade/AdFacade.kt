/*
 * Entry point callers use to query, preload, show and release ads through the managers of
 * OmSessionStarter and OmidSessionStarter. Each show path works in the same order. It takes an ad
 * from the manager's pool with a wrapped listener, stamps the placement and reports the request.
 * It then picks an SDK adapter by platform code, runs ordered checks and launches the show
 * coroutine on the main thread. After every take attempt, the pool's tracker records a hit or a
 * miss, whatever the show outcome.
 */
package ads.facade

import app.ads.AdEventForwarder as InterstitialListenerWrapper
import ad2.OmSessionStarter
import ui.nativead.NativeAdView
import analytics.util.EventLogTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.protobuf.NetworkBidders
import app.ads.AdDestroyer
import app.ads.AdEventForwarder as NativeListenerWrapper
import app.ads.OmidSessionStarter
import app.ads2.AnalyticsAdListener
import app.ads2.ReportingAdListener
import com.locationshare.family.phone.R
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import consent.ConsentChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ads.AdEventReporter as AdReporter
import ads.BaseAd as InterstitialAdUnit
import ads.AdPool as InterstitialPool
import ads.ShowAdCoroutine3 as InterstitialShowTask
import ads.BaseAd as NativeAdUnit
import ads.AdPool as NativePool
import ads.ShowAdCoroutine2 as NativeShowTask
import ads.AudienceBidder as Network11Adapter
import ads.SdkInitAdapter as Network26Adapter
import ads.AsyncSdkInitAdapter as Network4Adapter
import ads.ActivityTracker as OmState
import ads.BidderAdapter
import strings.StringDecoder

/**
外部使用广告统一入口
 */
object AdFacade {
    /**
     * 定义广告源Bid价格
     *
     * @param adId    广告位Id
     * @return 广告
     */
    fun getNativeRequest(adId: String): AdConfig2 {
        // The bid comes from the first valid cached entry of OmSessionStarter's manager for its
        // own placementId, and adId is not consulted. With nothing cached the result is price -1.0
        // and priority 4, e.g. AdConfig2(NATIVE, -1.0, 4).
        val adEvent = OmSessionStarter.manager.cache.getFirstValid(OmSessionStarter.manager.placementId)?.event
        return if (adEvent != null) AdConfig2(
            AdConfig2.AdType.NATIVE,
            adEvent.price,
            adEvent.priority
        ) else AdConfig2(
            AdConfig2.AdType.NATIVE,
            -1.0,
            4
        )
    }

    /**
     * 定义广告源Bid价格
     *
     * @param adId 广告位Id
     * @return 广告
     */
    fun getBannerRequest(adId: String): AdConfig2 {
        // Same lookup as getNativeRequest, but on OmidSessionStarter's cache, the one
        // inflateNativeAd draws from; an empty cache gives the BANNER fallback of -1.0 and 4.
        val m = OmidSessionStarter.manager.cache.getFirstValid(OmidSessionStarter.manager.placementId)?.event
        return if (m != null) AdConfig2(
            AdConfig2.AdType.BANNER,
            m.price,
            m.priority
        ) else AdConfig2(
            AdConfig2.AdType.BANNER,
            -1.0,
            4
        )
    }

    fun isAdAvailable(adId: String): Boolean {
        // Availability is decided by ConsentChecker alone; whether an ad is cached is what
        // isLoaded reports.
        return ConsentChecker.isAvailable(adId)
    }

    fun isLoaded(adId: String): Boolean {
        // True only when OmidSessionStarter's cache holds a valid entry for the manager's own
        // placementId; adId does not affect the result.
        val adEvent = OmidSessionStarter.manager.cache.getFirstValid(OmidSessionStarter.manager.placementId)?.event
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (adEvent != null) {
            StringDecoder.decode("", "")
        }
        StringDecoder.decode("", "")
        return adEvent != null
    }

    fun logEvent(value: Double, arg: Int, targeting: Int, ins: Int, markup: String) {
        // Each call builds a fresh IO scope and returns without waiting, so logging may finish
        // after the caller moves on and no job is kept to cancel it.
        CoroutineScope(Dispatchers.IO).launch(
            block = EventLogTask(value, arg, targeting, ins, markup)
        )
    }

    /**
     * 手动清理
     * @param adId 广告位Id
     */
    fun dismissAd(adId: String) {
        // Refreshes OmSessionStarter's whole manager; adId is not passed on.
        OmSessionStarter.manager.refresh()
    }

    /**
     * 手动清理
     * @param name 广告位Id
     */
    fun dismissNativeAd(name: String) {
        OmidSessionStarter.manager.refresh()
    }

    suspend fun loadInterstitialScene(adId: String) {
        // The second preload starts only after the first suspend call returns; only
        // OmSessionStarter's preload gets the extra true flag.
        OmSessionStarter.preload(adId, true)
        OmidSessionStarter.preload(adId)
    }

    /**
     * 显示全屏广告
     *
     * @param adId      广告位Id
     * @param activity  Activity
     * @param placement 广告展示的场景位置
     * @param listener  广告回调
     */
    suspend fun showInterstitialAd(
        adId: String,
        activity: AppCompatActivity,
        placement: String,
        listener: AnalyticsAdListener
    ) {
        // The key joins adId, placement and OmSessionStarter.tag, so the wrapper that forwards
        // events to listener is tied to this request.
        val key = adId + "[" + placement + StringDecoder.decode("", "") + OmSessionStarter.tag
        val callback = InterstitialListenerWrapper(key, listener)
        val pool = OmSessionStarter.manager.pool as InterstitialPool<*>
        // A null result means the pool had nothing ready and falls through to the miss branch
        // below.
        val ad = pool.takeAd(callback) as InterstitialAdUnit?
        if (ad != null) {
            ad.callback = callback
            val adInfo = ad.event
            adInfo.placement = placement
            AdReporter.reportShowRequest(adInfo)
            val source = ad.config
            var adapter: BidderAdapter? = null
            // 按广告源网络选取SDK适配器
            if (source != null) {
                // Platform codes 4, 11 and 26 each map to an adapter held in NetworkBidders,
                // created on first use and reused afterwards; any other code, or a null config,
                // leaves adapter null and leads to -20008.
                when (source.platform) {
                    4 -> {
                        if (NetworkBidders.admob == null) {
                            NetworkBidders.admob = Network4Adapter()
                        }
                        adapter = NetworkBidders.admob
                    }
                    11 -> {
                        if (NetworkBidders.audienceNetwork == null) {
                            NetworkBidders.audienceNetwork = Network11Adapter()
                        }
                        adapter = NetworkBidders.audienceNetwork
                    }
                    26 -> {
                        if (NetworkBidders.topOn == null) {
                            NetworkBidders.topOn = Network26Adapter()
                        }
                        adapter = NetworkBidders.topOn
                    }
                }
            }
            // The first failing check wins: adapter missing or uninitialized -20008, state not
            // OM_SUCCESS -20009, expired -20010, no loaded ad object -20011. E.g. an expired ad on
            // an uninitialized adapter reports -20008, not -20010.
            if (adapter != null && adapter.isInitialized()) {
                if (ad.state != OmState.OM_SUCCESS) {
                    ad.reportShowFailure(-20009, "ERROR_AD_SHOW_NO_LOAD")
                } else if (ad.isExpired()) {
                    ad.reportShowFailure(-20010, "ERROR_AD_SHOW_EXPIRED")
                } else {
                    val loadedAd = ad.adapter
                    if (loadedAd != null) {
                        // GlobalScope on the main dispatcher: the show is not cancelled with the
                        // caller, and this function returns without waiting for it.
                        GlobalScope.launch(Dispatchers.Main, block = InterstitialShowTask(ad, loadedAd, activity, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        ad.reportShowFailure(-20011, "ERROR_AD_SHOW_NULL")
                    }
                }
            } else {
                ad.reportShowFailure(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }
        // Hit or miss depends only on whether the pool returned an ad, so an ad that failed a
        // check above still counts as a hit.
        if (ad != null) {
            pool.tracker.onHit(ad)
        } else {
            pool.tracker.onMiss(pool.placementId, callback)
        }
    }

    /**
     * BannerNativeShow's call, under its parameter names: [minCacheNum] is the layout style (1, the streamer layout)
     * and [scenePoolId] the placement.
     */
    fun inflateNativeAd(
        context: String,
        activity: AppCompatActivity,
        parentLayout: ViewGroup,
        minCacheNum: Int,
        scenePoolId: String,
        listener: ReportingAdListener
    ): AdDestroyer = inflateNativeAd(context, activity, parentLayout, minCacheNum, scenePoolId, listener as AdListener2)

    /**
     * 展示Native广告
     *
     * @param adId      广告位ID
     * @param activity  上下文Activity
     * @param container Native广告展示的父布局
     * @param style     布局样式
     * @param placement 广告展示的场景位置
     * @param callback  广告控制
     */
    fun inflateNativeAd(
        adId: String,
        activity: AppCompatActivity,
        container: ViewGroup,
        style: Int,
        placement: String,
        callback: AdListener2
    ): AdDestroyer {
        // Style 10 gives the sound layout and 11 the inset layout; 1 and any unlisted value give
        // the streamer layout, e.g. style 5 falls back to streamer.
        val layoutId = when (style) {
            1 -> R.layout.layout_streamer
            10 -> R.layout.layout_sound
            11 -> R.layout.layout_inset
            else -> R.layout.layout_streamer
        }
        val inflater = LayoutInflater.from(activity)
        var shownAd: NativeAdUnit? = null
        var adapter: BidderAdapter? = null
        // Inflated with no parent, so nothing is attached to container here; the root is wrapped
        // in a NativeAdView that is handed to the show task.
        val root = inflater.inflate(layoutId, null) as ViewGroup
        val title = root.findViewById<View>(R.id.ad_title)
        val desc = root.findViewById<View>(R.id.ad_desc)
        val button = root.findViewById<View>(R.id.ad_btn)
        val media = root.findViewById<MediaView>(R.id.ad_media)
        val icon = root.findViewById<AdIconView>(R.id.ad_icon_media)
        val badge = root.findViewById<TextView>(R.id.ad_badge)
        val adView = NativeAdView(activity)
        adView.addView(root)
        adView.setTitleView(title)
        adView.setDescView(desc)
        adView.setAdIconView(icon)
        adView.setCallToActionView(button)
        adView.setMediaView(media)
        adView.setAdFlagView(badge)
        // Unlike the interstitial key, placement is not part of this key; it is set on the event
        // instead.
        val key = adId + " " + OmidSessionStarter.tag
        val wrapper = NativeListenerWrapper(key, callback)
        val pool = OmidSessionStarter.manager.pool as NativePool<*>
        val ad = pool.takeAd(wrapper) as NativeAdUnit?
        if (ad != null) {
            ad.callback = wrapper
            val adInfo = ad.event
            adInfo.placement = placement
            AdReporter.reportShowRequest(adInfo)
            val source = ad.config
            // 按广告源网络选取SDK适配器
            if (source != null) {
                // Same platform-to-adapter choice and ordered checks as showInterstitialAd,
                // sharing the same adapter instances in NetworkBidders.
                when (source.platform) {
                    4 -> {
                        if (NetworkBidders.admob == null) {
                            NetworkBidders.admob = Network4Adapter()
                        }
                        adapter = NetworkBidders.admob
                    }
                    11 -> {
                        if (NetworkBidders.audienceNetwork == null) {
                            NetworkBidders.audienceNetwork = Network11Adapter()
                        }
                        adapter = NetworkBidders.audienceNetwork
                    }
                    26 -> {
                        if (NetworkBidders.topOn == null) {
                            NetworkBidders.topOn = Network26Adapter()
                        }
                        adapter = NetworkBidders.topOn
                    }
                }
            }
            if (adapter != null && adapter.isInitialized()) {
                if (ad.state != OmState.OM_SUCCESS) {
                    ad.reportShowFailure(-20009, "ERROR_AD_SHOW_NO_LOAD")
                } else if (ad.isExpired()) {
                    ad.reportShowFailure(-20010, "ERROR_AD_SHOW_EXPIRED")
                } else {
                    val loadedAd = ad.adapter
                    if (loadedAd != null) {
                        GlobalScope.launch(
                            Dispatchers.Main,
                            block = NativeShowTask(loadedAd, activity, container, adView, ad, null) as suspend CoroutineScope.() -> Unit
                        )
                    } else {
                        ad.reportShowFailure(-20011, "ERROR_AD_SHOW_NULL")
                    }
                }
            } else {
                ad.reportShowFailure(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
            // shownAd is set whenever an ad was taken, even if a check failed, so the returned
            // AdDestroyer gets that ad; with an empty pool it gets null.
            shownAd = ad
        }
        val tracker = pool.tracker
        if (ad != null) {
            tracker.onHit(ad)
        } else {
            tracker.onMiss(pool.placementId, wrapper)
        }
        return AdDestroyer(shownAd)
    }
}
