package ads.facade

import ad2.InterstitialListenerWrapper
import ad2.OmSessionStarter
import ui.nativead.NativeAdView
import analytics.util.EventLogTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.protobuf.m1_2
import app.ads.AdDestroyer
import app.ads.NativeListenerWrapper
import app.ads.OmidSessionStarter
import app.ads2.AnalyticsAdListener
import com.locationshare.family.phone.R
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import consent.ConsentChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mediation.AdReporter
import mediation.InterstitialAdUnit
import mediation.InterstitialPool
import mediation.InterstitialShowTask
import mediation.NativeAdUnit
import mediation.NativePool
import mediation.NativeShowTask
import mediation.Network11Adapter
import mediation.Network26Adapter
import mediation.Network4Adapter
import mediation.OmState
import ads.SdkInitAdapter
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
        val adEvent = OmSessionStarter.manager.peekAd()
        return if (adEvent != null) AdConfig2(
            AdConfig2.AdType.NATIVE,
            adEvent.price,
            adEvent.rank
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
        val m = OmidSessionStarter.manager.peekAd()
        return if (m != null) AdConfig2(
            AdConfig2.AdType.BANNER,
            m.price,
            m.rank
        ) else AdConfig2(
            AdConfig2.AdType.BANNER,
            -1.0,
            4
        )
    }

    fun isAdAvailable(adId: String): Boolean {
        return ConsentChecker.isAvailable(adId)
    }

    fun isLoaded(adId: String): Boolean {
        val adEvent = OmidSessionStarter.manager.peekAd()
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (adEvent != null) {
            StringDecoder.decode("", "")
        }
        StringDecoder.decode("", "")
        return adEvent != null
    }

    fun logEvent(value: Double, arg: Int, targeting: Int, ins: Int, markup: String) {
        CoroutineScope(Dispatchers.IO).launch(
            block = EventLogTask(value, arg, targeting, ins, markup)
        )
    }

    /**
     * 手动清理
     * @param adId 广告位Id
     */
    fun dismissAd(adId: String) {
        OmSessionStarter.manager.pool.clear(adId)
    }

    /**
     * 手动清理
     * @param name 广告位Id
     */
    fun dismissNativeAd(name: String) {
        OmidSessionStarter.manager.pool.clear(name)
    }

    suspend fun loadInterstitialScene(adId: String) {
        OmSessionStarter.startSession(adId, true)
        OmidSessionStarter.start(adId)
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
        val key = adId + "[" + placement + StringDecoder.decode("", "") + OmSessionStarter.tag
        val callback = InterstitialListenerWrapper(key, listener)
        val pool = OmSessionStarter.manager.pool as InterstitialPool
        val ad = pool.obtain(callback) as InterstitialAdUnit?
        if (ad != null) {
            ad.listener = callback
            val adInfo = ad.adInfo
            adInfo.placement = placement
            AdReporter.reportShow(adInfo)
            val source = ad.source
            var adapter: SdkInitAdapter? = null
            // 按广告源网络选取SDK适配器
            if (source != null) {
                when (source.networkId) {
                    4 -> {
                        if (m1_2.a == null) {
                            m1_2.a = Network4Adapter()
                        }
                        adapter = m1_2.a
                    }
                    11 -> {
                        if (m1_2.b == null) {
                            m1_2.b = Network11Adapter()
                        }
                        adapter = m1_2.b
                    }
                    26 -> {
                        if (m1_2.c == null) {
                            m1_2.c = Network26Adapter()
                        }
                        adapter = m1_2.c
                    }
                }
            }
            if (adapter != null && adapter.isInitialized()) {
                if (ad.state != OmState.OM_SUCCESS) {
                    ad.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                } else if (ad.isExpired()) {
                    ad.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                } else {
                    val loadedAd = ad.loadedAd
                    if (loadedAd != null) {
                        GlobalScope.launch(Dispatchers.Main, block = InterstitialShowTask(ad, loadedAd, activity))
                    } else {
                        ad.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                    }
                }
            } else {
                ad.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }
        if (ad != null) {
            pool.tracker.onHit(ad)
        }
    }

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
        val layoutId = when (style) {
            1 -> R.layout.layout_streamer
            10 -> R.layout.layout_sound
            11 -> R.layout.layout_inset
            else -> R.layout.layout_streamer
        }
        val inflater = LayoutInflater.from(activity)
        var shownAd: NativeAdUnit? = null
        var adapter: SdkInitAdapter? = null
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
        val key = adId + " " + OmidSessionStarter.tag
        val wrapper = NativeListenerWrapper(key, callback)
        val pool = OmidSessionStarter.manager.pool as NativePool
        val ad = pool.obtain(wrapper) as NativeAdUnit?
        if (ad != null) {
            ad.listener = wrapper
            val adInfo = ad.adInfo
            adInfo.placement = placement
            AdReporter.reportShow(adInfo)
            val source = ad.source
            // 按广告源网络选取SDK适配器
            if (source != null) {
                when (source.networkId) {
                    4 -> {
                        if (m1_2.a == null) {
                            m1_2.a = Network4Adapter()
                        }
                        adapter = m1_2.a
                    }
                    11 -> {
                        if (m1_2.b == null) {
                            m1_2.b = Network11Adapter()
                        }
                        adapter = m1_2.b
                    }
                    26 -> {
                        if (m1_2.c == null) {
                            m1_2.c = Network26Adapter()
                        }
                        adapter = m1_2.c
                    }
                }
            }
            if (adapter != null && adapter.isInitialized()) {
                if (ad.state != OmState.OM_SUCCESS) {
                    ad.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                } else if (ad.isExpired()) {
                    ad.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                } else {
                    val loadedAd = ad.loadedAd
                    if (loadedAd != null) {
                        GlobalScope.launch(
                            Dispatchers.Main,
                            block = NativeShowTask(loadedAd, activity, container, adView, ad)
                        )
                    } else {
                        ad.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                    }
                }
            } else {
                ad.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
            shownAd = ad
        }
        val tracker = pool.tracker
        if (ad != null) {
            tracker.onHit(ad)
        } else {
            tracker.onMiss(pool.config, wrapper)
        }
        return AdDestroyer(shownAd)
    }
}
