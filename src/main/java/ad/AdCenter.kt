package ad

import ads2.ActionLauncher
import adcallback.AdCallback
import ads.AdInstance
import ads.AdInstanceFactory
import ads.AdSourceFactory
import ads.AdTypeFactory
import ads.AdapterFactory
import ads.DefaultAdInstanceFactory
import ads.GlobalState
import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import app.base.BaseActivity
import bidding.BidManager
import bidding.ShowState
import com.google.gson.JsonObject
import com.syrevel.family.MyApplication
import com.syrevel.family.ad.OpenSceneObserver
import com.syrevel.family.ad.ShowInterstitialObserver
import com.syrevel.family.ui.SplashActivity
import com.syrevel.family.ui.me.FullInsetActivity
import app.context.DateFormats
import dialog.LoadingDialog
import dispatch.DispatchersHolder
import events.AdEventLogger
import interstitial.BidComparator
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
import listener.ShowListener
import network.NetworkChecker
import ad2.OmSessionStarter
import app.ads.OmidSessionStarter
import ad.scene.open.OpenScene
import placement.AdPlacement
import placement.AdPlacements
import popup.PopupFactory
import quota.InterstitialCheckTask
import quota.OpenSceneCheckTask
import app.quota.SendQuota
import app.prefs.AppSettings
import splash.OpenSceneShower
import strings.StringDecoder
import time.Clock
import tracking.AdState
import tracking.EventTracker

object AdCenter {
    init {
        StringDecoder.decode("", "")
    }

    val backgroundAdKey = StringDecoder.decode("", "")
    val openSceneAdKey = StringDecoder.decode("", "")
    val jitterMs: Int = Random().nextInt(1800000)

    var lastShownTime: Long = 0L

    // ==================== 백그라운드 예약 ====================

    suspend fun checkBackground() {
        MyApplication.app
        if (AdState.adsDisabled) {
            StringDecoder.decode("", "")
            return
        }
        onScheduleBackground(StringDecoder.decode("", ""))
    }

    suspend fun onScheduleBackground(adKey: String): Boolean {
        StringDecoder.decode("", "")
        if (!NetworkChecker.isOnline()) {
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
            if (!OpenScene.isPrimaryReady(adKey)) {
                OmSessionStarter.preload(adKey, false)
                count = 0
            }
            if (OpenScene.isSecondaryReady(adKey)) {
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

        if (!NetworkChecker.isOnline()) {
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

            AdInstanceFactory.instance.ads.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onBackground() }
            }
            AdapterFactory.instance.ads.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onBackground() }
            }
            DefaultAdInstanceFactory.instance.ads.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onBackground() }
            }
            AdSourceFactory.instance.ads.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onBackground() }
            }
            AdTypeFactory.instance.ads.entries.forEach { e ->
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
                    val backPressed = GlobalState.source
                    val errorMessage = errorInfo.errorMessage
                    val errorCode = errorInfo.errorCode

                    val telemetryData = JsonObject().apply {
                        addProperty("", "ad_error_click")
                        addProperty("timestamp", timestamp)
                        addProperty("", backPressed)
                        addProperty("", errorInfo.id)
                        addProperty("", errorInfo.format)
                        addProperty("", errorInfo.position)
                        addProperty("", errorInfo.position)
                        addProperty("", errorMessage)
                        addProperty("", errorCode)
                        addProperty("", errorInfo.unitId)
                        addProperty("", nonClickDuration)
                    }

                    GlobalState.reporter?.report(telemetryData)
                }
            }

            GlobalState.lastClickTime = 0L
            AdInstanceFactory.instance.ads.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }
            AdapterFactory.instance.ads.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }
            DefaultAdInstanceFactory.instance.ads.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }
            AdSourceFactory.instance.ads.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }
            AdTypeFactory.instance.ads.entries.forEach { e ->
                (e.value as? AdInstance)?.let { if (it.isActive()) it.onForeground(true) }
            }

            val openSceneKey = StringDecoder.decode("", "")
            OmSessionStarter.preload(openSceneKey, true)
            ActionLauncher.preload(openSceneKey, true)
            OmidSessionStarter.preload(openSceneKey)

            val extendedKey = openSceneKey + " " + DispatchersHolder.suffix
            val sessionListener = PopupFactory(extendedKey)

            DispatchersHolder.controller.submit(true, sessionListener)

            withContext(Dispatchers.Main, ForegroundResumeTask(activity, null))
        }
    }

    // ==================== 전면 광고 ====================

    suspend fun showInterstitial(
        activity: BaseActivity,
        placement: AdPlacement,
        callback: AdCallback?
    ) {
        val adKey = StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        val checkResult = withContext(Dispatchers.IO, InterstitialCheckTask(placement, null))
        if (checkResult != null) {
            StringDecoder.decode("", "")
            Analytics.logEvent(placement.key, checkResult)
            callback?.onFinished()
            return
        }

        val quotaKey = StringDecoder.decode("", "")
        if (!SendQuota.isAllowed(quotaKey)) {
            StringDecoder.decode("", "")
            Analytics.logEvent(placement.key, StringDecoder.decode("", ""))
            callback?.onFinished()
            return
        }

        BidManager.refresh(adKey)

        val lifecycle = activity.lifecycle
        val loadingDialog = LoadingDialog()
        loadingDialog.show(activity.supportFragmentManager, LoadingDialog::class.java.toString())
        val finished = Ref.BooleanRef()
        lifecycle.addObserver(ShowInterstitialObserver(finished, loadingDialog, adKey))
        val startTime = Clock.now()

        val loadResult = InterstitialLoader.awaitLoad(adKey)

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val primaryBid = BidManager.primaryBid(adKey)
        val secondaryBid = BidManager.secondaryBid(adKey)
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
        val rank = bestBid.rank

        when (bestBid.source.ordinal) {
            2 -> {
                val placementKey = placement.key
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                AdEventLogger.log(androidx.concurrent.futures.b_2.c(6), placementKey)
                StringDecoder.decode("", "")
                BidManager.markFullInsetShow(placementKey)
                if (!BidManager.isFullInsetReady(adKey)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    Analytics.logShowResult(placementKey, loadResult, startTime)
                    callback?.onFinished()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    Analytics.logShowResult(placementKey, StringDecoder.decode("", ""), startTime)
                    val eventName = StringDecoder.decode("", "")
                    EventTracker.logEventWithValue(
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
                    FullInsetActivity.callback = fullInsetCallback
                    activity.startActivity(Intent(activity, FullInsetActivity::class.java))
                }
            }
            else -> {
                val placementKey = placement.key
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                AdEventLogger.log(androidx.concurrent.futures.b_2.c(6), placementKey)
                StringDecoder.decode("", "")
                BidManager.markInterstitialShow(placementKey)
                if (!BidManager.isInterstitialReady(adKey)) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    Analytics.logShowResult(placementKey, loadResult, startTime)
                    callback?.onFinished()
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    Analytics.logShowResult(placementKey, StringDecoder.decode("", ""), startTime)
                    val eventName = StringDecoder.decode("", "")
                    EventTracker.logEventWithValue(
                        eventName,
                        Pair(StringDecoder.decode("", ""), placementKey),
                        Pair(
                            StringDecoder.decode("", ""),
                            if (bothPriced) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        ),
                        Pair(StringDecoder.decode("", ""), rank.toString())
                    )
                    val showCallback = ShowCallback(callback)
                    BidManager.showInterstitial(adKey, activity, placementKey, ShowListener(false, placementKey, showCallback))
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
        callback: SplashActivity.AdFlow.Callback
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
            OpenSceneShower.show(adKey, activity, loadResult.element, startTime, callback)
            lifecycle.removeObserver(observer)
        }
    }
}
