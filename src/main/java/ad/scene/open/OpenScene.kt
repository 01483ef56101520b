package ad.scene.open

import app.analytics.Analytics
import analytics.AppState
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.protobuf.m1_2
import ba.r_2
import cache.AdReadyCache
import com.syrevel.family.ui.me.SoundActivity
import common.AdSwitch
import engine.AdPool
import engine.EngineAd
import engine.EngineTracker
import engine.LoadState
import engine.OpenAdPool
import engine.Platform11SdkAdapter
import engine.Platform26SdkAdapter
import engine.Platform4SdkAdapter
import engine.SdkAdapter
import engine.ShowAdBlock
import facade.AdConfig2
import ads.facade.AdFacade
import facade.AdHandle
import hd.e1_2
import hd.e_2
import hd.o0_2
import kotlin.jvm.internal.Ref
import ads2.ActionLauncher
import launcher.ShowRequest
import app.ads2.AnalyticsAdListener
import analytics.AnalyticsLogger
import md.s_2
import placement.AdPlacement
import playback.PlaybackControl
import strings.StringDecoder
import java.util.Collections

/**
 * 开屏广告场景
 */
object OpenScene {

    class ValidityCheck(val scene: String) : () -> Boolean {
        override fun invoke(): Boolean {
            return AdFacade.isPrimaryReady(scene)
        }
    }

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
        if (v1.invoke()) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            o0_2.a(500L)
            return StringDecoder.decode("", "")
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        val wait1 = 4_000 // 快检窗口
        val fastWindow = 4_000
        val wait2 = 12_000 // 总超时
        var waited1 = 0
        while (waited1 < wait1) {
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
            o0_2.a(50L)
            waited1 += 50
            // 前 70% 进度
            control.onProgress(waited1.toFloat() / wait1 * 0.7f)
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        var waited2 = 0
        val wait3 = wait2 - fastWindow
        while (waited2 < wait3) {
            val v = v1.invoke()
            val w = w1.invoke()
            if (!v && !w) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                o0_2.a(50L)
                waited2 += 50
                // 后 30% 进度
                control.onProgress(waited2.toFloat() / wait3 * 0.3f + 0.7f)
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

        control.onProgress(1.0f)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        return StringDecoder.decode("", "")
    }

    /**
     * 比价后按胜出的广告源显示开屏广告
     */
    fun showOpenAd(scene: String, activity: AppCompatActivity, from: String, startTime: Long, callback: PlaybackControl) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val a1 = AdFacade.primaryBid(scene)
        val dim = ActionLauncher.kit.topAdInfo()
        val a4 = if (dim != null) {
            AdConfig2(AdConfig2.Network.ENGINE, dim.price, dim.level)
        } else {
            AdConfig2(AdConfig2.Network.ENGINE, -1.0, 4)
        }
        val bst = AdFacade.secondaryBid(scene)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        a1.toString()
        StringDecoder.decode("", "")
        a4.toString()
        StringDecoder.decode("", "")
        bst.toString()
        // 排序后第一个即胜出的报价
        val bids: ArrayList<AdConfig2> = r_2.c(a1, a4, bst)
        Collections.sort(bids, AdPriceComparator())
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        bids.toString()
        val winner = bids[0]

        val hasCompetition = r_2.c(a1, a4, bst).filter { it.price >= 0.0 }.size >= 2

        // 胜出报价无效时走兜底展示
        if (winner.price < 0.0) {
            AdBootstrap.show(scene, from, startTime, callback)
            return
        }

        Analytics.logEvent(StringDecoder.decode("", ""))
        val level = winner.level

        when (winner.network.ordinal) {
            0 -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                if (!AdSwitch.isEnabled()) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.onComplete()
                } else if (!AppState.adsEnabled) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.onComplete()
                } else if (!AdReadyCache.hasEngineAd(scene)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.onComplete()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    AdBootstrap.markShow()
                    val event = StringDecoder.decode("", "")
                    val network = AdBootstrap.networkName
                    AnalyticsLogger.logElapsed(network, event, startTime)
                    Analytics.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to network,
                        StringDecoder.decode("", "") to (if (hasCompetition) StringDecoder.decode("", "") else StringDecoder.decode("", "")),
                        StringDecoder.decode("", "") to level.toString()
                    )
                    val placement = AdPlacement.OPEN.id
                    val dl = AnalyticsAdListener(true, network, EngineShowCallback(callback))
                    val key = scene + "[" + placement + StringDecoder.decode("", "") + ActionLauncher.sessionTag
                    val request = ShowRequest(key, dl)
                    val pool: AdPool = ActionLauncher.kit.pool as OpenAdPool
                    val ad = pool.take(request) as EngineAd?
                    if (ad != null) {
                        ad.request = request
                        val adInfo = ad.info
                        adInfo.placement = placement
                        EngineTracker.onShowRequest(adInfo)
                        // 按平台取 SDK 适配器
                        val source = ad.source
                        val adapter: SdkAdapter? = if (source != null) {
                            when (source.platform) {
                                4 -> {
                                    if (m1_2.a == null) {
                                        m1_2.a = Platform4SdkAdapter()
                                    }
                                    m1_2.a
                                }
                                11 -> {
                                    if (m1_2.b == null) {
                                        m1_2.b = Platform11SdkAdapter()
                                    }
                                    m1_2.b
                                }
                                26 -> {
                                    if (m1_2.c == null) {
                                        m1_2.c = Platform26SdkAdapter()
                                    }
                                    m1_2.c
                                }
                                else -> null
                            }
                        } else {
                            null
                        }
                        if (adapter != null && adapter.isInitialized()) {
                            if (ad.state != LoadState.OM_SUCCESS) {
                                ad.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                            } else if (ad.isExpired()) {
                                ad.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                            } else {
                                val content = ad.content
                                if (content != null) {
                                    e_2.c(e1_2.n, s_2.a, ShowAdBlock(ad, content, activity, null), 2)
                                } else {
                                    ad.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                                }
                            }
                        } else {
                            ad.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                        }
                    }
                    if (ad != null) {
                        pool.store.release(ad)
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
                    callback.onComplete()
                } else if (!AppState.adsEnabled) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.onComplete()
                } else if (!AdFacade.isPrimaryReady(scene)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.onComplete()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val network = FacadeScene.networkName
                    Analytics.recordShow(network)
                    AdFacade.preparePrimary(AdPlacement.OPEN.id)
                    AnalyticsLogger.logElapsed(network, StringDecoder.decode("", ""), startTime)
                    Analytics.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to network,
                        StringDecoder.decode("", "") to (if (hasCompetition) StringDecoder.decode("", "") else StringDecoder.decode("", "")),
                        StringDecoder.decode("", "") to level.toString()
                    )
                    val dl = AnalyticsAdListener(true, network, FacadeShowCallback(callback))
                    AdFacade.showPrimary(scene, activity, AdPlacement.OPEN.id, dl)
                }
            }

            2 -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                if (!AdSwitch.isEnabled()) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.onComplete()
                } else if (!AppState.adsEnabled) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.onComplete()
                } else if (!AdFacade.isSecondaryReady(scene)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    callback.onComplete()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val network = SoundScene.networkName
                    Analytics.recordShow(network)
                    AdFacade.prepareSecondary(AdPlacement.OPEN.id)
                    AnalyticsLogger.logElapsed(network, StringDecoder.decode("", ""), startTime)
                    Analytics.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to network,
                        StringDecoder.decode("", "") to (if (hasCompetition) StringDecoder.decode("", "") else StringDecoder.decode("", "")),
                        StringDecoder.decode("", "") to level.toString()
                    )
                    val holder = Ref.ObjectRef<AdHandle>()
                    val dl = ActivityTracker(holder, scene, winner, callback)
                    SoundActivity.pendingListener = dl
                    activity.startActivity(Intent(activity, SoundActivity::class.java))
                }
            }

            else -> {
                AdBootstrap.show(scene, from, startTime, callback)
            }
        }
    }
}
