/*
 * Runs the open-screen ad flow in two steps: wait polls two readiness checks for a scene on 50 ms
 * ticks and reports progress through PlaybackControl.setVolume, while showOpenAd compares three
 * price offers and shows the winner through one of three routes. wait returns a decoded string,
 * and which one it returns depends on which check succeeded and when. showOpenAd reads no state
 * left by wait, so callers decide the order of the two calls. Each of the three routes first
 * checks the global ad switch and AppState.adsEnabled, and calls callback.reset() when blocked. A
 * winner with a negative price, or an unknown network ordinal, goes to AdBootstrap.loadAd instead.
 */
package ad.scene.open

import app.analytics.Analytics
import app.state.AppState
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.protobuf.NetworkBidders
import kotlin.collections.arrayListOf
import cache.AdReadyCache
import com.syrevel.family.ui.me.SoundActivity
import common.AdSwitch
import ads.AdPool
import ads.BaseAd as EngineAd
import ads.AdEventReporter as EngineTracker
import ads.ActivityTracker as LoadState
import ads.AdPool as OpenAdPool
import ads.AudienceBidder as Platform11SdkAdapter
import ads.SdkInitAdapter as Platform26SdkAdapter
import ads.AsyncSdkInitAdapter as Platform4SdkAdapter
import ads.BidderAdapter as SdkAdapter
import ads.ShowSplashCoroutine as ShowAdBlock
import ads.facade.AdConfig2
import ads.facade.AdFacade
import ads.facade.AdHost as AdHandle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import ads2.ActionLauncher
import app.ads.AdEventForwarder as ShowRequest
import app.ads2.AnalyticsAdListener
import analytics.AnalyticsLogger
import kotlinx.coroutines.Dispatchers
import placement.AdPlacement
import playback.PlaybackControl
import strings.StringDecoder
import java.util.Collections

/**
 * 开屏广告场景
 */
object OpenScene {

    /**
     * Function object that asks AdFacade.isAdAvailable afresh on every invoke and caches nothing,
     * so each poll sees the current state.
     */
    class ValidityCheck(val scene: String) : () -> Boolean {
        override fun invoke(): Boolean {
            return AdFacade.isAdAvailable(scene)
        }
    }

    /**
     * Function object that asks AdReadyCache.hasAd afresh on every invoke, so it can be polled the
     * same way as ValidityCheck.
     */
    class ShowReadyCheck(val scene: String) : () -> Boolean {
        override fun invoke(): Boolean {
            return AdReadyCache.hasAd(scene)
        }
    }

    /**
     * 等待开屏广告：直到「广告可用」或「广告已准备好显示」，或超时
     */
    suspend fun wait(scene: String, control: PlaybackControl): String {
        val v1 = ValidityCheck(scene)
        val w1 = ShowReadyCheck(scene)

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Fast path: if an ad is already available, wait only a fixed 500 ms and return without
        // touching the progress value.
        if (v1.invoke()) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            delay(500L)
            return StringDecoder.decode("", "")
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        // wait1 bounds the first loop and fastWindow is subtracted from wait2 to size the second
        // loop. Both are 4000 ms, so the two phases together last at most 12000 ms.
        val wait1 = 4_000 // 快检窗口
        val fastWindow = 4_000
        val wait2 = 12_000 // 总超时
        var waited1 = 0
        // Phase one runs 4000 / 50 = 80 ticks and ends early only when the ready-cache check
        // passes. An ad that is available but not cached does not end this phase.
        while (waited1 < wait1) {
            // v is read before w1 so the returned string reflects whether the ad was also
            // available at the moment the cache check passed.
            val v = v1.invoke()
            if (w1.invoke()) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                return if (v) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            }
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            delay(50L)
            waited1 += 50
            // 前 70% 进度
            control.setVolume(waited1.toFloat() / wait1 * 0.7f)
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        var waited2 = 0
        // wait3 = 12000 - 4000 = 8000 ms, so phase two runs up to 160 ticks of 50 ms.
        val wait3 = wait2 - fastWindow
        while (waited2 < wait3) {
            val v = v1.invoke()
            val w = w1.invoke()
            // In phase two either check ends the wait; only when both fail does it sleep and
            // advance progress.
            if (!v && !w) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                delay(50L)
                waited2 += 50
                // 后 30% 进度
                control.setVolume(waited2.toFloat() / wait3 * 0.3f + 0.7f)
                continue
            }
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return if (v) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        }

        // Timeout: progress is forced to 1.0 so it always ends full even when neither check ever
        // passed.
        control.setVolume(1.0f)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        return StringDecoder.decode("", "")
    }

    /**
     * 比价后按胜出的广告源显示开屏广告
     */
    suspend fun showOpenAd(scene: String, activity: AppCompatActivity, from: String, startTime: Long, callback: PlaybackControl) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Three offers are gathered: a native request, an engine offer built from the first valid
        // cached event, and a banner request.
        val a1 = AdFacade.getNativeRequest(scene)
        val dim = ActionLauncher.kit.cache.getFirstValid(ActionLauncher.kit.placementId)?.event
        // With no cached engine event the engine offer gets price -1.0 and priority 4, so it can
        // never pass the non-negative price tests below.
        val a4 = if (dim != null) {
            AdConfig2(AdConfig2.AdType.ENGINE, dim.price, dim.priority)
        } else {
            AdConfig2(AdConfig2.AdType.ENGINE, -1.0, 4)
        }
        val bst = AdFacade.getBannerRequest(scene)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        a1.toString()
        StringDecoder.decode("", "")
        a4.toString()
        StringDecoder.decode("", "")
        bst.toString()
        // 排序后第一个即胜出的报价
        val bids: ArrayList<AdConfig2> = arrayListOf(a1, a4, bst)
        // Sorting uses AdPriceComparator, and the code then takes index 0 as the winner, so any
        // change to the comparator changes which offer is shown.
        Collections.sort(bids, AdPriceComparator())
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        bids.toString()
        val winner = bids[0]

        // Counts offers with price >= 0.0 in a fresh list, since bids has been reordered. For
        // prices 1.2, -1.0 and 0.5 the count is 2, so hasCompetition is true and every route logs
        // that fact.
        val hasCompetition = arrayListOf(a1, a4, bst).filter { it.price >= 0.0 }.size >= 2

        // 胜出报价无效时走兜底展示
        if (winner.price < 0.0) {
            AdBootstrap.loadAd(scene, from, startTime, callback)
            return
        }

        Analytics.logCustomEvent(StringDecoder.decode("", ""))
        val level = winner.level

        // Routes on the ordinal of the winner's network: 0 takes an ad from the engine pool, 1
        // shows through AdFacade's interstitial call, 2 opens SoundActivity, and anything else
        // falls back.
        when (winner.network.ordinal) {
            0 -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                if (!AdSwitch.isEnabled()) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.reset()
                } else if (!AppState.adsEnabled) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.reset()
                } else if (!AdReadyCache.hasAd(scene)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.reset()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    // The SDK is initialised here, before the ad is taken from the pool and before
                    // any adapter check.
                    AdBootstrap.initSdk()
                    val event = StringDecoder.decode("", "")
                    val network = AdBootstrap.adUnitId
                    AnalyticsLogger.logTimedEvent(network, event, startTime)
                    Analytics.logCustomEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to network,
                        StringDecoder.decode("", "") to (if (hasCompetition) StringDecoder.decode("", "") else StringDecoder.decode("", "")),
                        StringDecoder.decode("", "") to level.toString()
                    )
                    val placement = AdPlacement.OPEN_SCENE.key
                    val dl = AnalyticsAdListener(true, network, CallbackAdListener(callback))
                    // The request key joins the scene, the open-scene placement key, a decoded
                    // separator and the session tag, so the same scene gets a different key in a
                    // different session.
                    val key = scene + "[" + placement + StringDecoder.decode("", "") + ActionLauncher.sessionTag
                    val request = ShowRequest(key, dl)
                    val pool: AdPool<*> = ActionLauncher.kit.pool as OpenAdPool<*>
                    // takeAd removes an ad from the pool for this request; the request is also
                    // attached as the ad's callback before any show attempt or failure report.
                    val ad = pool.takeAd(request) as EngineAd?
                    if (ad != null) {
                        ad.callback = request
                        val adInfo = ad.event
                        adInfo.placement = placement
                        EngineTracker.reportShowRequest(adInfo)
                        // 按平台取 SDK 适配器
                        val source = ad.config
                        // Picks the SDK adapter from the ad's platform code (4, 11 or 26),
                        // creating the shared instance in NetworkBidders on first use and reusing
                        // it after that. Any other code, or a missing config, gives null.
                        val adapter: SdkAdapter? = if (source != null) {
                            when (source.platform) {
                                4 -> {
                                    if (NetworkBidders.admob == null) {
                                        NetworkBidders.admob = Platform4SdkAdapter()
                                    }
                                    NetworkBidders.admob
                                }
                                11 -> {
                                    if (NetworkBidders.audienceNetwork == null) {
                                        NetworkBidders.audienceNetwork = Platform11SdkAdapter()
                                    }
                                    NetworkBidders.audienceNetwork
                                }
                                26 -> {
                                    if (NetworkBidders.topOn == null) {
                                        NetworkBidders.topOn = Platform26SdkAdapter()
                                    }
                                    NetworkBidders.topOn
                                }
                                else -> null
                            }
                        } else {
                            null
                        }
                        // Checks run in a fixed order, and the first failing one reports its code:
                        // adapter missing or uninitialised -20008, state not OM_SUCCESS -20009,
                        // expired -20010, missing ad content -20011.
                        if (adapter != null && adapter.isInitialized()) {
                            if (ad.state != LoadState.OM_SUCCESS) {
                                ad.reportShowFailure(-20009, "ERROR_AD_SHOW_NO_LOAD")
                            } else if (ad.isExpired()) {
                                ad.reportShowFailure(-20010, "ERROR_AD_SHOW_EXPIRED")
                            } else {
                                val content = ad.adapter
                                if (content != null) {
                                    // The show block runs in a new coroutine on the main
                                    // dispatcher, so showOpenAd returns without waiting for the ad
                                    // to appear.
                                    GlobalScope.launch(Dispatchers.Main, block = ShowAdBlock(ad, content, activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                                } else {
                                    ad.reportShowFailure(-20011, "ERROR_AD_SHOW_NULL")
                                }
                            }
                        } else {
                            ad.reportShowFailure(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                        }
                    }
                    // onHit is recorded for every ad taken from the pool, whether or not it was
                    // actually shown.
                    if (ad != null) {
                        pool.tracker.onHit(ad)
                    }
                }
            }

            1 -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                if (!AdSwitch.isEnabled()) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.reset()
                } else if (!AppState.adsEnabled) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.reset()
                } else if (!AdFacade.isAdAvailable(scene)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.reset()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val network = FacadeScene.networkName
                    Analytics.logMessage(network)
                    // The open-scene placement is dismissed first, and only then is the
                    // interstitial shown for the same placement key.
                    AdFacade.dismissAd(AdPlacement.OPEN_SCENE.key)
                    AnalyticsLogger.logTimedEvent(network, StringDecoder.decode("", ""), startTime)
                    Analytics.logCustomEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to network,
                        StringDecoder.decode("", "") to (if (hasCompetition) StringDecoder.decode("", "") else StringDecoder.decode("", "")),
                        StringDecoder.decode("", "") to level.toString()
                    )
                    val dl = AnalyticsAdListener(true, network, CallbackAdListener(callback))
                    AdFacade.showInterstitialAd(scene, activity, AdPlacement.OPEN_SCENE.key, dl)
                }
            }

            2 -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                if (!AdSwitch.isEnabled()) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.reset()
                } else if (!AppState.adsEnabled) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.reset()
                } else if (!AdFacade.isLoaded(scene)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.reset()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val network = SoundScene.networkName
                    Analytics.logMessage(network)
                    AdFacade.dismissNativeAd(AdPlacement.OPEN_SCENE.key)
                    AnalyticsLogger.logTimedEvent(network, StringDecoder.decode("", ""), startTime)
                    Analytics.logCustomEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to network,
                        StringDecoder.decode("", "") to (if (hasCompetition) StringDecoder.decode("", "") else StringDecoder.decode("", "")),
                        StringDecoder.decode("", "") to level.toString()
                    )
                    // The holder starts empty and is passed to OpenNativeAdView, which receives
                    // the scene, the winning offer and the callback.
                    val holder = Ref.ObjectRef<AdHandle?>()
                    val dl = OpenNativeAdView(holder, scene, winner, callback)
                    // The view is stored in SoundActivity's shared field before startActivity, so
                    // it is already in place when the new activity starts.
                    SoundActivity.pendingCallback = dl
                    activity.startActivity(Intent(activity, SoundActivity::class.java))
                }
            }

            else -> {
                // An unknown network ordinal is handled like a winner with a negative price.
                AdBootstrap.loadAd(scene, from, startTime, callback)
            }
        }
    }
}
