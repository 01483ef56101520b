package ad

import ads2.ActionLauncher
import playback.PlaybackControl as AdCallback
import ads.AdInstance
import ads.AdInstanceFactory
import ads.AdTypeFactory2 as AdSourceFactory
import ads.AdTypeFactory
import ads.AdapterFactory
import ads.DefaultAdInstanceFactory
import ads.GlobalState
import analytics.AnalyticsLogger as Analytics
import android.app.Activity
import android.content.Intent
import app.base.BaseActivity
import ads.facade.AdFacade as BidManager
import ads.facade.AdHost as ShowState
import com.google.gson.JsonObject
import com.syrevel.family.MyApplication
import com.syrevel.family.ad.OpenSceneObserver
import com.syrevel.family.ad.InterstitialObserver as ShowInterstitialObserver
import com.syrevel.family.ui.SplashActivity
import com.syrevel.family.ui.me.FullInsetActivity
import app.context.DateFormats
import app.dialog.LoadingDialogFragment as LoadingDialog
import adregistry.AdRegistry as DispatchersHolder
import analytics.util.AnalyticsHelper as AdEventLogger
import ad.scene.open.AdPriceComparator as BidComparator
import interstitial.FullInsetCallback
import interstitial.InterstitialLoader
import interstitial.ShowCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.ads2.AnalyticsAdListener as ShowListener
import network.NetworkState as NetworkChecker
import ad2.OmSessionStarter
import app.ads.OmidSessionStarter
import ad.scene.open.OpenScene
import placement.AdPlacement
import placement.AdPlacement as AdPlacements
import adregistry.AdRegistry.LoadLogger as PopupFactory
import quota.InterstitialCheckTask
import quota.OpenSceneCheckTask
import app.quota.SendQuota
import app.prefs.AppSettings
import ad.scene.open.OpenScene as OpenSceneShower
import strings.StringDecoder
import time.Clock
import app.state.AppState as AdState
import app.analytics.Analytics as EventTracker

object AdCenter {
    init {
        StringDecoder.decode("", "")
    }

    val backgroundAdKey = StringDecoder.decode("", "")
    val openSceneAdKey = StringDecoder.decode("", "")

    @JvmField
    val instance: AdCenter = this
    val jitterMs: Int = Random().nextInt(1800000)

    var lastShownTime: Long = 0L

    // ==================== 백그라운드 예약 ====================

    suspend fun checkBackground() {
        MyApplication.application
        if (!AdState.adsEnabled) {
            StringDecoder.decode("", "")
            return
        }
        onScheduleBackground(StringDecoder.decode("", ""))
    }

    suspend fun onScheduleBackground(adKey: String): Boolean {
        StringDecoder.decode("", "")
        if (!NetworkChecker.isConnected(MyApplication.application)) {
            StringDecoder.decode("", "")
            return false
        }

        val now = Clock.now()
        val shiftedTime = now + jitterMs
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = shiftedTime

        // 지연 시간을 더한 시각이 6시~22시일 때만 예약합니다.
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        if (hourOfDay < 6 || hourOfDay > 22) {
            StringDecoder.decode("", "")
            return false
        }

        val currentTime = Clock.now()
        val timeSinceSuccessfulDownload = currentTime - AppSettings.lastSuccessTime()
        val cycleCount = AppSettings.backgroundShowCount
        val timeSinceLastDownloadAttempt = currentTime - AppSettings.lastBackgroundTime

        val isWaveClock = when {
            timeSinceSuccessfulDownload > 604800000L && cycleCount >= 10 -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                false
            }
            timeSinceSuccessfulDownload > 259200000L && cycleCount >= 10 && timeSinceLastDownloadAttempt < 3600000L -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                timeSinceLastDownloadAttempt / 1000
                StringDecoder.decode("", "")
                false
            }
            timeSinceLastDownloadAttempt >= 600000L -> true
            else -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                timeSinceLastDownloadAttempt / 1000
                StringDecoder.decode("", "")
                false
            }
        }

        if (!isWaveClock) {
            StringDecoder.decode("", "")
            return false
        }

        AppSettings.lastBackgroundTime = Clock.now()
        AppSettings.store.put(AppSettings.lastBackgroundTime, StringDecoder.decode("", ""))

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        SimpleDateFormat(DateFormats.PATTERN, Locale.ENGLISH)
            .format(Date(AppSettings.lastBackgroundTime))

        // 준비된 광고 수를 세고, 준비되지 않은 쪽은 미리 불러옵니다.
        val countReady = withContext(Dispatchers.Main) {
            var count = 1
            if (!OpenScene.ValidityCheck(adKey).invoke()) {
                OmSessionStarter.preload(adKey, false)
                count = 0
            }
            if (OpenScene.ShowReadyCheck(adKey).invoke()) {
                count++
            } else {
                ActionLauncher.preload(adKey, false)
            }
            count
        }

        if (countReady > 0) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            val updatedCount = AppSettings.backgroundShowCount + 1
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")

            AppSettings.backgroundShowCount = updatedCount
            AppSettings.store.put(AppSettings.backgroundShowCount, StringDecoder.decode("", ""))
        }

        return true
    }

    // ==================== 오픈씬 로드 ====================

    suspend fun loadOpenScene(unitId: String): Boolean {
        StringDecoder.decode("", "")

        if (!NetworkChecker.isConnected(MyApplication.application)) {
            StringDecoder.decode("", "")
            Analytics.logEvent(
                AdPlacements.OPEN_SCENE.key,
                StringDecoder.decode("", "")
            )
            return false
        }

        if (unitId == openSceneAdKey) {
            val timeSinceLastShown = Clock.now() - lastShownTime
            if (timeSinceLastShown < 10000L) {
                StringDecoder.decode("", "")
                Analytics.logEvent(
                    AdPlacements.OPEN_SCENE.key,
                    StringDecoder.decode("", "")
                )
                return false
            }
        }

        val skipReason = withContext(Dispatchers.IO, OpenSceneCheckTask(null))
        if (skipReason != null) {
            StringDecoder.decode("", "")
            Analytics.logEvent(
                AdPlacements.OPEN_SCENE.key,
                skipReason
            )
            return false
        }

        val unitKey = StringDecoder.decode("", "")
        if (!SendQuota.isAllowed(unitKey)) {
            StringDecoder.decode("", "")
            Analytics.logEvent(
                AdPlacements.OPEN_SCENE.key,
                StringDecoder.decode("", "")
            )
            return false
        }

        EventTracker.logEventWithValue(StringDecoder.decode("", ""))
        return true
    }

    suspend fun onForeground(
        activity: Activity,
        foreground: Boolean
    ) {
        if (!foreground) {
            GlobalState.isInBackground = true

            AdInstanceFactory.instance.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onBackground() }
            }
            AdapterFactory.instance.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onBackground() }
            }
            DefaultAdInstanceFactory.INSTANCE.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onBackground() }
            }
            AdSourceFactory.instance.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onBackground() }
            }
            AdTypeFactory.INSTANCE.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onBackground() }
            }

            lastShownTime = Clock.now()
        } else {
            AppSettings.backgroundShowCount = 0
            AppSettings.store.put(0, StringDecoder.decode("", ""))
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            GlobalState.isInBackground = false

            val currentTime = System.currentTimeMillis()
            val nonClickStartTime = GlobalState.lastClickTime
            val nonClickDuration = currentTime - nonClickStartTime

            // 클릭 직후 5초 안에 돌아오면 오류 클릭으로 보고합니다.
            if (nonClickDuration < 5000L) {
                val errorInfo = GlobalState.lastClickInfo
                if (errorInfo != null) {
                    val timestamp = System.currentTimeMillis()
                    val backPressed = GlobalState.appId
                    val errorMessage = errorInfo.token
                    val errorCode = errorInfo.priority

                    val telemetryData = JsonObject().apply {
                        addProperty("", "ad_error_click")
                        addProperty("timestamp", timestamp)
                        addProperty("", backPressed)
                        addProperty("", errorInfo.id)
                        addProperty("", errorInfo.networkId)
                        addProperty("", errorInfo.adType)
                        addProperty("", errorInfo.adType)
                        addProperty("", errorMessage)
                        addProperty("", errorCode)
                        addProperty("", errorInfo.key)
                        addProperty("", nonClickDuration)
                    }

                    GlobalState.reporter?.report(telemetryData)
                }
            }

            GlobalState.lastClickTime = 0L
            AdInstanceFactory.instance.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }
            AdapterFactory.instance.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }
            DefaultAdInstanceFactory.INSTANCE.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }
            AdSourceFactory.instance.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }
            AdTypeFactory.INSTANCE.instances.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }

            val openSceneKey = StringDecoder.decode("", "")
            OmSessionStarter.preload(openSceneKey, true)
            ActionLauncher.preload(openSceneKey, true)
            OmidSessionStarter.preload(openSceneKey)

            val extendedKey = openSceneKey + " " + DispatchersHolder.keySuffix
            val sessionListener = PopupFactory(extendedKey)

            DispatchersHolder.manager.loadWithListener(true, sessionListener)

            withContext(Dispatchers.Main, ForegroundResumeTask(activity, null))
        }
    }

    // ==================== 전면 광고 ====================

    suspend fun showInterstitial(
        activity: BaseActivity<*>,
        placement: AdPlacement,
        callback: AdCallback?
    ) {
        val adKey = StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        val checkResult = withContext(Dispatchers.IO, InterstitialCheckTask(placement, null))
        if (checkResult != null) {
            StringDecoder.decode("", "")
            Analytics.logEvent(placement.key, checkResult)
            callback?.reset()
            return
        }

        val quotaKey = StringDecoder.decode("", "")
        if (!SendQuota.isAllowed(quotaKey)) {
            StringDecoder.decode("", "")
            Analytics.logEvent(placement.key, StringDecoder.decode("", ""))
            callback?.reset()
            return
        }

        BidManager.loadInterstitialScene(adKey)

        val lifecycle = activity.lifecycle
        val loadingDialog = LoadingDialog()
        loadingDialog.show(activity.supportFragmentManager, LoadingDialog::class.java.toString())
        val finished = Ref.BooleanRef()
        lifecycle.addObserver(ShowInterstitialObserver(finished, loadingDialog, adKey))
        val startTime = Clock.now()

        val loadResult = InterstitialLoader.awaitLoad(adKey)

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val primaryBid = BidManager.getNativeRequest(adKey)
        val secondaryBid = BidManager.getBannerRequest(adKey)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        primaryBid.toString()
        StringDecoder.decode("", "")
        secondaryBid.toString()

        // 두 입찰 결과를 정렬해 가장 앞선 쪽으로 노출합니다.
        val bids = arrayListOf(primaryBid, secondaryBid)
        Collections.sort(bids, BidComparator())
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        bids.toString()
        val bestBid = bids[0]
        val bothPriced = bids[0].price >= 0.0 && bids[1].price >= 0.0
        val rank = bestBid.level

        when (bestBid.network.ordinal) {
            2 -> {
                val placementKey = placement.key
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                AdEventLogger.sendEvent(androidx.concurrent.futures.b_2.c(6), placementKey)
                StringDecoder.decode("", "")
                BidManager.dismissNativeAd(placementKey)
                if (!BidManager.isLoaded(adKey)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    Analytics.logTimedEvent(placementKey, loadResult, startTime)
                    callback?.reset()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    Analytics.logTimedEvent(placementKey, StringDecoder.decode("", ""), startTime)
                    val eventName = StringDecoder.decode("", "")
                    EventTracker.logCustomEvent(
                        eventName,
                        Pair(StringDecoder.decode("", ""), placementKey),
                        Pair(
                            StringDecoder.decode("", ""),
                            if (bothPriced) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        ),
                        Pair(StringDecoder.decode("", ""), rank.toString())
                    )
                    val showState = Ref.ObjectRef<ShowState>()
                    val fullInsetCallback = FullInsetCallback(showState, adKey, placementKey, bestBid, callback)
                    FullInsetActivity.pendingPresenter = fullInsetCallback
                    activity.startActivity(Intent(activity, FullInsetActivity::class.java))
                }
            }
            else -> {
                val placementKey = placement.key
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                AdEventLogger.sendEvent(androidx.concurrent.futures.b_2.c(6), placementKey)
                StringDecoder.decode("", "")
                BidManager.dismissAd(placementKey)
                if (!BidManager.isAdAvailable(adKey)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    Analytics.logTimedEvent(placementKey, loadResult, startTime)
                    callback?.reset()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    Analytics.logTimedEvent(placementKey, StringDecoder.decode("", ""), startTime)
                    val eventName = StringDecoder.decode("", "")
                    EventTracker.logCustomEvent(
                        eventName,
                        Pair(StringDecoder.decode("", ""), placementKey),
                        Pair(
                            StringDecoder.decode("", ""),
                            if (bothPriced) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        ),
                        Pair(StringDecoder.decode("", ""), rank.toString())
                    )
                    val showCallback = ShowCallback(callback)
                    BidManager.showInterstitialAd(adKey, activity, placementKey, ShowListener(false, placementKey, showCallback))
                }
            }
        }

        delay(100L)
        loadingDialog.dismissSafely()
        finished.element = true
    }

    // ==================== 오픈씬 노출 ====================

    suspend fun showOpenScene(
        activity: SplashActivity,
        callback: com.syrevel.family.ui.SplashAdCallback
    ) {
        val adKey = StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val proceeded = Ref.BooleanRef()
        val loadedLate = Ref.BooleanRef()
        val lifecycle = activity.lifecycle
        val startTime = Clock.now()
        val loadResult = Ref.ObjectRef<String>()
        loadResult.element = ""
        val observer = OpenSceneObserver(proceeded, loadedLate, adKey, lifecycle, activity, loadResult, startTime, callback)
        lifecycle.addObserver(observer)

        loadResult.element = withContext(Dispatchers.IO, OpenSceneLoadTask(adKey, callback, null))

        // 로드가 끝나기 전에 이미 다음 단계로 넘어갔다면 노출하지 않습니다.
        if (proceeded.element) {
            loadedLate.element = true
        } else {
            OpenSceneShower.showOpenAd(adKey, activity, loadResult.element, startTime, callback)
            lifecycle.removeObserver(observer)
        }
    }
}
