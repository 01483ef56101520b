/*
 * Tracks one ad instance from request to close: it holds its timestamps, a request state, timers
 * and an AdEvent built from the config, which it reports through AdEventReporter and
 * GlobalState.reporter. When a pending request ends, success or fail reports the elapsed seconds
 * and passes the outcome to the loader's pool. Show records the impression, pings auction URLs and
 * sends loss notices to cheaper ads waiting in the pool's pendingAds, which success fills. The
 * loader's pool is state shared with other ads: its highestPrice, cache and pendingAds, and the
 * loader's finished flag. Listener notifications run in coroutines launched through GlobalScope on
 * Dispatchers.Main.
 */
package ads

import adapi.Ad2
import adlistener.AdListenerBase
import model.AdConfig2
import model.AdEvent
import androidx.datastore.preferences.protobuf.NetworkBidders
import com.google.gson.JsonObject
import com.mitavio.sdk.api.toponCustom.ToponNotify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.media.MediaUtils
import java.util.Timer
import java.util.UUID

/**
 * config must not be null, because init dereferences it with !! and would throw
 * NullPointerException before the object is usable, even though the type allows null.
 */
abstract class BaseAd(
    @JvmField val config: AdConfig2?,
    val price: Double,
    val loader: AdLoader2?
) : Ad2 {
    /**
     * Stays zero until success() stamps it, and isExpired treats zero as never expiring.
     */
    @JvmField
    var loadedAt: Long
    /**
     * fail and success subtract this from the current time to get the request duration in whole
     * seconds.
     */
    @JvmField
    var requestedAt: Long
    /**
     * Set by show(), and trackClick and trackClose measure the visible time from it.
     */
    @JvmField
    var shownAt: Long
    /**
     * Only OM_PENDING lets fail and success run their full path, and each sets a terminal state so
     * a second outcome is handled differently.
     */
    @JvmField
    var state: ActivityTracker
    /**
     * Lifetime after loading, in milliseconds, that isExpired checks against.
     */
    @JvmField
    var timeoutMillis: Long
    @JvmField
    val loadTimeoutMillis: Long = 20000L
    @JvmField
    val showTimeoutMillis: Long = 5000L
    @JvmField
    val instanceId: UUID
    @JvmField
    val event: AdEvent
    /**
     * Both fail and success cancel this and null it, so a scheduled timeout task cannot run after
     * the request has ended.
     */
    @JvmField
    var timeoutTimer: Timer? = null
    @JvmField
    var impressionTimer: Timer? = null
    @JvmField
    var callback: AdListenerBase? = null

    init {
        this.requestedAt = 0L
        this.loadedAt = 0L
        this.shownAt = 0L
        this.state = ActivityTracker.OM_NONE
        // 3000000 ms is 50 minutes.
        this.timeoutMillis = 3000000L
        this.instanceId = UUID.randomUUID()

        // The event takes unitId and token from the config, with null turned into an empty string,
        // and passes adType in two positions.
        val networkId = config!!.platform
        val adType = config.adType
        event = AdEvent(
            config.unitId ?: "", config.id, config.token ?: "",
            config.price, networkId, adType, adType
        )

        // Network 5 banners (ad type 4) stay valid for a longer time
        if (networkId == 5 && adType == 4) {
            // 13800000 ms is 230 minutes.
            timeoutMillis = 13800000L
        }
    }

    /**
     * Nulling the field after cancel makes repeated calls harmless no-ops.
     */
    fun cancelImpressionTimer() {
        impressionTimer?.cancel()
        impressionTimer = null
    }

    /**
     * Keeps the config price and the event price equal, and a null config updates only the event.
     */
    fun setPrice(newPrice: Double) {
        config?.price = newPrice
        event.price = newPrice
    }

    /**
     * Only a pending request is reported and passed to the loader; otherwise this only stops the
     * timer. Example: if the request began 4700 ms ago, integer division reports 4 seconds.
     */
    fun fail(errorCode: Int, errorMessage: String?) {
        timeoutTimer?.cancel()
        timeoutTimer = null

        if (state == ActivityTracker.OM_PENDING) {
            val seconds = (System.currentTimeMillis() - requestedAt) / 1000
            AdEventReporter.reportInstanceRequest(seconds, 0, event)
            state = ActivityTracker.OM_FAILED
            loader?.onAdFailed(this, event, errorCode, errorMessage)
        }
    }

    /**
     * The result's priority and price overwrite the event's, and the pingback flag is 1 only for
     * network 4 with an enabled config, otherwise 0.
     */
    fun applyResult(result: BidPrice) {
        val evt = event
        evt.priority = result.priority
        val priority = evt.priority
        evt.price = result.price
        val network = evt.networkId
        val id = instanceId
        val cfg = config

        if (network == 4 && cfg != null && cfg.enabled) {
            AdEventReporter.reportPingBack(id.toString(), 1, evt)
        } else {
            AdEventReporter.reportPingBack(id.toString(), 0, evt)
        }

        // For network 4 at priority 4, the unit's price record is looked up in memory first, then
        // in stored JSON when a context exists, and is otherwise created and saved. Gson returns
        // null for an empty string, which sends a missing stored value to the create branch.
        if (network == 4 && priority == 4 && cfg != null) {
            val key = cfg.unitId
            val cache = AdCacheStore.cache
            var record = cache[key] as AdCacheStore.EcpmRecord?
            if (record == null) {
                val ctx = MediaUtils.getContext()
                if (ctx != null) {
                    val cached = CacheHelper.read("I2HQqx7z$key")
                    record = GsonHolder.GSON.fromJson(cached ?: "", AdCacheStore.EcpmRecord::class.java)
                }

                if (record == null) {
                    record = AdCacheStore.EcpmRecord(key)
                    AdCacheStore.saveRecord(key, record)
                }

                cache[key] = record
            }

            // The config price becomes whatever addSample returns after adding this result's
            // price.
            cfg.price = record.addSample(result.price)
        }

        // Launched after the price work, so the coroutine sees the updated event and config.
        GlobalScope.launch(Dispatchers.Main, block = ReportShowTask(this, result, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    fun notifyLoaded() {
        GlobalScope.launch(Dispatchers.Main, block = NotifyShowCoroutine(this, 1, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Raises the pool's highestPrice only upward, so 1.2 against a stored 0.8 gives 1.2 and 0.5
     * leaves it unchanged. It then refreshes the pool and marks the loader finished, and does
     * nothing without a loader.
     */
    fun reportLoadedPrice(price: Double) {
        val currentLoader = loader ?: return
        val pool = currentLoader.pool

        if (price > pool.highestPrice) {
            pool.highestPrice = price
        }

        pool.notifyChanged()
        pool.refresh()
        currentLoader.finished = true
    }

    /**
     * Runs the same pool updates as reportLoadedPrice but leaves highestPrice alone.
     */
    fun reportLoadFailure() {
        val currentLoader = loader ?: return
        val pool = currentLoader.pool
        pool.notifyChanged()
        pool.refresh()
        currentLoader.finished = true
    }

    /**
     * The event price is replaced before the pingback, so the report carries the bid value and
     * flag 0.
     */
    fun reportBid(value: Double) {
        event.price = value
        AdEventReporter.reportPingBack(instanceId.toString(), 0, event)

        GlobalScope.launch(Dispatchers.Main, block = ShowLambda(this, value, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Stops the impression timer and reports the show result as 0 before the error is passed on
     * asynchronously.
     */
    fun reportShowFailure(errorCode: Int, errorMessage: String?) {
        cancelImpressionTimer()
        AdEventReporter.reportShowResult(instanceId.toString(), 0, event)
        GlobalScope.launch(Dispatchers.Main, block = NotifyErrorCoroutine(this, errorCode, errorMessage, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Unlike reportLoadedPrice, notifyChanged fires only when this call is the one that sets
     * finished, so later calls only refresh.
     */
    fun reportShown(price: Double) {
        val currentLoader = loader ?: return
        val pool = currentLoader.pool

        if (price > pool.highestPrice) {
            pool.highestPrice = price
        }

        pool.refresh()
        if (!currentLoader.finished) {
            currentLoader.finished = true
            pool.notifyChanged()
        }
    }

    /**
     * Example: with loadedAt at 0 it returns false, and an ad loaded 60 minutes ago under the 50
     * minute default returns true.
     */
    override fun isExpired(): Boolean = loadedAt > 0L &&
        System.currentTimeMillis() - loadedAt >= timeoutMillis

    /**
     * Records the click time and event in GlobalState before building the report, then measures
     * time since show and since load in milliseconds.
     */
    fun trackClick() {
        val visibleDuration = System.currentTimeMillis() - shownAt
        GlobalState.lastClickTime = System.currentTimeMillis()
        GlobalState.lastClickInfo = event

        val sinceLoaded = System.currentTimeMillis() - loadedAt
        val now = System.currentTimeMillis()

        val appName = GlobalState.appId
        val adId = event.id
        val token = event.token
        val priority = event.priority

        // The short keys are field names of the report format and are used as they stand, and the
        // record is only sent when GlobalState.reporter is set.
        JsonObject().apply {
            addProperty("tp0l", "ad_click")
            addProperty("timestamp", now)
            addProperty("adk7", appName)
            addProperty("vfiv", adId)
            val network = event.networkId
            addProperty("w776", network)
            addProperty("pz6y", event.adType)
            addProperty("yu8a", event.adType)
            addProperty("m0m6", token)
            addProperty("rty8", priority)
            addProperty("o10i", event.key)
            addProperty("u96c", visibleDuration)
            addProperty("ebjk", sinceLoaded)
            val prevClick = GlobalState.reporter
            if (prevClick != null) {
                prevClick.report(this)
            }

            // Clicks shortly after the ad was shown are reported once more
            if (visibleDuration < 2500L) {
                val showClickAt = System.currentTimeMillis()
                val showClickApp = GlobalState.appId
                val showClickToken = event.token
                val showClickPriority = event.priority
                // The repeated record carries the visible duration under lfu0 instead of u96c, and
                // is built only when that duration is below 2500 ms.
                JsonObject().apply {
                    addProperty("tp0l", "ad_show_click")
                    addProperty("timestamp", showClickAt)
                    addProperty("adk7", showClickApp)
                    addProperty("vfiv", event.id)
                    addProperty("w776", event.networkId)
                    addProperty("pz6y", event.adType)
                    addProperty("yu8a", event.adType)
                    addProperty("m0m6", showClickToken)
                    addProperty("rty8", showClickPriority)
                    addProperty("o10i", event.key)
                    addProperty("lfu0", visibleDuration)
                    val showClickReporter = GlobalState.reporter
                    showClickReporter?.report(this)
                }
            }

            // Launched whether or not a reporter was present, so listeners are notified even when
            // no record was sent.
            GlobalScope.launch(Dispatchers.Main, block = AdStartCoroutine(this@BaseAd, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }

    /**
     * Sends a close record with the visible duration in milliseconds under close_time, and
     * launches the notifying coroutine even if no reporter is set.
     */
    fun trackClose() {
        val closeTime = System.currentTimeMillis()
        val visibleDuration = closeTime - shownAt

        JsonObject().apply {
            addProperty("tp0l", "ad_close")
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("adk7", GlobalState.appId)
            addProperty("vfiv", event.id)
            addProperty("w776", event.networkId)
            addProperty("pz6y", event.adType)
            addProperty("yu8a", event.adType)
            addProperty("m0m6", event.token)
            addProperty("rty8", event.priority)
            addProperty("o10i", event.key)
            addProperty("close_time", visibleDuration)
            val reporter = GlobalState.reporter
            reporter?.report(this)

            GlobalScope.launch(Dispatchers.Main, block = NotifyLoadedCoroutine(this@BaseAd, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }

    /**
     * loadedAt is stamped on every call, even when not pending, so expiry always counts from the
     * latest success.
     */
    fun success() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        val connectDuration = (System.currentTimeMillis() - requestedAt) / 1000
        AdEventReporter.reportInstanceRequest(connectDuration, 1, event)
        loadedAt = System.currentTimeMillis()

        if (state == ActivityTracker.OM_PENDING) {
            state = ActivityTracker.OM_SUCCESS
            loader?.let { currentLoader ->
                val fill = event
                val pool = currentLoader.pool

                try {
                    // The ad is cached under the pool's placementId, and it joins pendingAds only
                    // when the config has priceInfo, which makes it eligible for loss notices in
                    // show().
                    pool.cache.put(pool.placementId, this@BaseAd)

                    if (config != null && config.priceInfo != null) {
                        pool.pendingAds.add(this@BaseAd)
                    }

                    GlobalScope.launch(Dispatchers.Main, block = SuccessNotifyCoroutine(pool, fill, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    pool.started = true
                    pool.refresh()
                    pool.finishRound()
                } catch (error: Throwable) {
                    error.printStackTrace()
                    // finishRound also runs after an exception, so a failure here still closes the
                    // pool's round.
                    pool.finishRound()
                }
            }
        } else {
            // A success that arrives after the request is no longer pending only updates the
            // cache, with no notification or round completion.
            state = ActivityTracker.OM_SUCCESS
            loader?.let {
                it.pool.cache.put(it.pool.placementId, this@BaseAd)
            }
        }
    }

    /**
     * Stops the impression timer and reports the show as 1 before any auction handling, and the
     * auction work runs only when a loader exists.
     */
    fun show() {
        shownAt = System.currentTimeMillis()
        cancelImpressionTimer()
        AdEventReporter.reportShowResult(instanceId.toString(), 1, event)

        val pool = loader?.pool
        val cfg = config

        if (pool != null) {
            cfg?.priceInfo?.let { priceInfo ->
                val auction = priceInfo.detail

                if (auction != null) {
                    val winner = event
                    val response = auction.target as AdInfoResponse
                    // title and landingUrl are used as the two URLs to ping, with null treated as
                    // empty and empty URLs skipped.
                    val loser1Url = response.title ?: ""
                    val loser2Url = response.landingUrl ?: ""

                    if (winner == null) {
                        if (loser1Url.length > 0) {
                            UrlPinger.ping(loser1Url)
                        }

                        if (loser2Url.length > 0) {
                            UrlPinger.ping(loser2Url)
                        }
                    } else {
                        // Each provider is created once, stored in NetworkBidders and reused. Only
                        // networks 4, 11 and 26 have one, and any other network pings the raw
                        // URLs.
                        val priceProvider = when (winner.networkId) {
                            4 -> {
                                if (NetworkBidders.admob == null) {
                                    NetworkBidders.admob = AsyncSdkInitAdapter()
                                }
                                NetworkBidders.admob
                            }

                            11 -> {
                                if (NetworkBidders.audienceNetwork == null) {
                                    NetworkBidders.audienceNetwork = AudienceBidder()
                                }
                                NetworkBidders.audienceNetwork
                            }

                            26 -> {
                                if (NetworkBidders.topOn == null) {
                                    NetworkBidders.topOn = SdkInitAdapter()
                                }
                                NetworkBidders.topOn
                            }

                            else -> null
                        }

                        if (priceProvider == null) {
                            if (loser1Url.length > 0) {
                                UrlPinger.ping(loser1Url)
                            }

                            if (loser2Url.length > 0) {
                                UrlPinger.ping(loser2Url)
                            }
                        } else {
                            // The URLs are rewritten with the winning price before pinging, and a
                            // null or empty rewrite sends nothing.
                            if (loser1Url.length > 0) {
                                val rewardedUrl =
                                    priceProvider.formatPrice(loser1Url, winner.price) ?: ""

                                if (rewardedUrl.length > 0) {
                                    UrlPinger.ping(rewardedUrl)
                                }
                            }

                            if (loser2Url.length > 0) {
                                val videoUrl =
                                    priceProvider.formatCpm(loser2Url, winner.price) ?: ""

                                if (videoUrl.length > 0) {
                                    UrlPinger.ping(videoUrl)
                                }
                            }
                        }
                    }
                }
            }

            // Tell the lower priced pending ads that they lost the auction
            val challengers = pool.pendingAds
            // Example: with the winner at 2.0, a pending ad at 1.5 from another unit gets a
            // notice, while one at 2.0 or from the same unit does not.
            synchronized(challengers) {
                for (challenger in challengers) {
                    val challengerKey = challenger.config?.unitId
                    if (challengerKey == config?.unitId) {
                        continue
                    }

                    val challengerPrice = challenger.event.price
                    val winnerPrice = event.price
                    if (challengerPrice >= winnerPrice) {
                        continue
                    }

                    val challengerConfig = challenger.config ?: continue
                    challengerConfig.priceInfo
                        ?.detail
                        ?.sendBidResult(
                            AdEvent(
                                challengerConfig.unitId,
                                challengerConfig.id,
                                challengerConfig.token,
                                networkId = challengerConfig.platform,
                                adType = challengerConfig.adType
                            ),
                            event,
                            BidLossReason.LOST_TO_HIGHER_BIDDER
                        )
                }

                // Clearing inside the lock empties the list after every show, so each pending ad
                // is notified at most once and skipped ones are dropped with no notice.
                challengers.clear()
            }
        }

        GlobalScope.launch(Dispatchers.Main, block = NotifyCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Tells the pool's listener it is no longer ready and then detaches it, so a later call finds
     * no listener, and it does nothing without a loader.
     */
    fun clearToponListener() {
        val pool = loader?.pool ?: return
        val listener: ToponNotify? = pool.toponNotify
        if (listener != null) {
            listener.onToponCustomUnReady()
        }

        pool.toponNotify = null
    }

    abstract fun onResult(params: HashMap<*, *>?)

    /** The network adapter that loaded this ad, and shows it. */
    abstract val adapter: AdAdapter?
}
