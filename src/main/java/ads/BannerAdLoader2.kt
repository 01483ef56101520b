/*
 * Loads one AdMob anchored adaptive banner for a unit and forwards its lifecycle to a
 * BannerController, which owns the AdView and the shared price, visibility and impression flags.
 * load sizes the view from the screen width and attaches a listener that turns click, close,
 * failure, impression and load events into controller calls. It records paid-event revenue as the
 * controller price and then issues the request built by AdUtils2. On load it reports either the
 * paid price or the unit's stored mean from AdCacheStore, whichever is higher, and derives a
 * rounded floor price.
 */
package ads

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import kotlin.math.floor
import kotlin.math.max
import ads.AdUtils2 as AdRequestFactory

/**
 * 横幅广告加载器：按广告单元独立加载 Banner。
 * - 创建并配置 `AdView`（当前方向锚定自适应尺寸，依据屏幕宽度计算）。
 * - 绑定 `AdListener`：将点击/关闭/失败/曝光/加载成功回传至 `BannerController`。
 * - 加载成功时回传 ecpm，无价格时以历史均值兜底。
 * - 组装请求参数并调用 `loadAd(...)` 发起请求。
 */
class BannerAdLoader2(
    private val adUnitId: String,
    private val bannerController: BannerController,
    private val applicationContext: Context,
    private val activityContext: Context
) {
    fun load() {
        // 安全包装：异常时统一按加载失败处理
        try {
            // 初始标记为不可见
            bannerController.isVisible = false
            // 新建广告视图，绑定到控制器
            val adView = AdView(applicationContext)
            // The view is stored on the controller before sizing, so the controller holds it even
            // if a later step throws and the catch reports a failure.
            bannerController.adView = adView

            // 计算当前方向下的自适应尺寸（基于屏幕宽度）
            val windowManager =
                activityContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            // Converts pixels to dp, which the adaptive size call takes: 1080 px at density 2.75
            // gives 392.
            val adWidth = (widthPixels / density).toInt()
            val adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activityContext, adWidth)
            adView.setAdSize(adSize)

            // 设置广告单元 ID
            bannerController.adView!!.setAdUnitId(adUnitId)

            // 绑定广告事件监听器
            bannerController.adView!!.setAdListener(object : AdListener() {
                // 标记是否已点击：onAdOpened 据此避免重复回传点击
                private var clicked = false
                /**
                 * 点击回调：标记已点击并通知控制器
                 */
                override fun onAdClicked() {
                    super.onAdClicked()
                    clicked = true
                    bannerController.onAdClicked2()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    clicked = false
                    bannerController.onAdDismissed()
                }

                /**
                 * 加载失败：若有价格，先回传；随后回传失败原因
                 */
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    val basePrice = bannerController.price
                    // The threshold treats zero and rounding noise as no price; a positive price
                    // from an earlier paid event is still recorded before the failure is passed
                    // on.
                    if (basePrice > 1e-9) {
                        ads.EcpmReporter.setValue(adUnitId, basePrice)
                    }
                    bannerController.onLoadFailed(loadAdError.code, loadAdError.message)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    clicked = false
                    // 若当前可见则立刻回传，否则标记为待回传
                    if (bannerController.isVisible) {
                        bannerController.onAdShown()
                    } else {
                        bannerController.impressionPending = true
                    }
                }

                /**
                 * 加载成功：读取来源信息；必要时回退均值以回传 ecpm；更新展示渠道
                 */
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // 从 ResponseInfo 获取 adSourceId，并读取历史均值
                    bannerController.adSourceId =
                        bannerController.adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId
                            ?: ""
                    // Reading the mean also loads or creates the unit's stored record as a side
                    // effect.
                    val averagePrice = AdCacheStore.getAverage(adUnitId)
                    val basePrice = bannerController.price
                    if (basePrice > 1e-9) {
                        // 上报本次价格，并按区间向下取整得到底价
                        ads.EcpmReporter.putValue(adUnitId, basePrice)
                        val currentPrice = bannerController.price
                        // Rounds down to a step that depends on the band: 87 gives 80, 43 gives
                        // 40, 25 gives 24, 10 gives 9, 6.7 gives 6 and 3.7 gives 3.5.
                        val normalized = when {
                            currentPrice >= 80 -> floor(currentPrice / 10).toInt() * 10.0
                            currentPrice >= 40 -> floor(currentPrice / 5).toInt() * 5.0
                            currentPrice >= 24 -> floor(currentPrice / 4).toInt() * 4.0
                            currentPrice >= 9 -> floor(currentPrice / 3).toInt() * 3.0
                            else -> if (currentPrice >= 5) floor(currentPrice) else floor(currentPrice / 0.5) * 0.5
                        }
                        // Keeps the floor positive, so a price such as 0.3, which rounds to 0.0,
                        // becomes 0.01.
                        bannerController.floorPrice = max(normalized, 0.01)
                        // 比较可用价格后回传
                        if (currentPrice > averagePrice) bannerController.onEcpmReady(currentPrice) else bannerController.onEcpmReady(
                            averagePrice
                        )
                    } else {
                        // 无价格时，用均值兜底回传
                        if (averagePrice > 1e-9) {
                            bannerController.onEcpmReady(averagePrice)
                        }
                    }

                    // 记录最终渠道 ID
                    val channel = AdRequestFactory.networkIdOf(bannerController.adSourceId)
                    bannerController.onNetworkSelected(channel)
                    bannerController.onAdLoaded2()
                }

                /**
                 * 打开广告：若此前未收到点击回调，按一次点击回传
                 */
                override fun onAdOpened() {
                    super.onAdOpened()
                    // An open that no onAdClicked preceded is counted as one click; the reset
                    // below means each click suppresses at most one open report.
                    if (!clicked) {
                        bannerController.onAdClicked2()
                    }
                    clicked = false
                }
            })

            bannerController.adView!!.setOnPaidEventListener(
                OnPaidEventListener { adValue: AdValue ->
                    val value = adValue.valueMicros / 1000000.0
                    ads.EcpmReporter.setValue(adUnitId, value)
                    bannerController.price = value
                }
            )

            // 组装请求参数
            val adRequest = AdRequestFactory.createRequest(
                bannerController.requestType,
                bannerController.requestKey
            )

            // 发起加载
            bannerController.adView!!.loadAd(adRequest)
        } catch (e: Throwable) {
            // Any exception while building, configuring or loading the view is reported as a load
            // failure with this fixed code.
            bannerController.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }
}
