/*
 * A FrameLayout that inflates a banner layout and shows a pooled banner ad inside its ad
 * container. Showing is gated by a send quota and a one-shot request flag. load runs the checks,
 * then showBannerAd compares the facade's banner request price with the first valid cached event,
 * or a fallback of price -1.0 and priority 4. A higher request price schedules a 30-second retry;
 * otherwise doShowBanner takes a loader from the registry pool, checks the network adapter and
 * load state, and launches the show on the main dispatcher. The detached flag halts further shows,
 * and bannerAd holds the host that is destroyed before each new show.
 */
package com.syrevel.family.ad.scene.banner

import ads.AdEventReporter
import ads.BannerAdLoader
import ads.ActivityTracker as LoadState
import ads.AudienceBidder as Network11SdkAdapter
import ads.SdkInitAdapter as Network26SdkAdapter
import ads.AsyncSdkInitAdapter as Network4SdkAdapter
import ads.BidderAdapter as SdkAdapter
import app.ads2.ReportingAdListener
import ads.BannerScene as AdItem
import app.quota.SendQuota
import adregistry.AdRegistry
import app.ads.AdDestroyer as LoadedAdHost
import app.ads.AdEventForwarder as ShowRequest
import ads.facade.AdConfig2
import ads.facade.AdFacade
import ads.facade.AdHost
import ads.facade.AdListener2
import analytics.util.AnalyticsHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.concurrent.futures.b_2
import androidx.datastore.preferences.protobuf.NetworkBidders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewbinding.ViewBindings
import app.binding.ContentFrameBinding
import com.locationshare.family.phone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

class BannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: ContentFrameBinding

    /**
     * Inflates with attachToRoot false and adds the view by hand. The cast below therefore needs
     * the layout root to be a LinearLayout, or construction throws ClassCastException.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_ad_banner, this, false)
        addView(view)

        // A layout without ad_container fails at construction with a NullPointerException that
        // carries the resource name.
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container)
            ?: throw NullPointerException(
                StringDecoder.decode("", "") + view.resources.getResourceName(R.id.ad_container)
            )
        this.binding = ContentFrameBinding(view as LinearLayout, container)
    }

    /**
     * Set by load and never cleared in this class, so load reaches showBannerAd at most once per
     * view. Later shows come only from retries and listener callbacks.
     */
    var isRequested = false
    /**
     * Checked before every show and retry. Nothing here resets it, so once true the view stays
     * inert.
     */
    @JvmField var detached = false
    /**
     * Destroyed on detach and before each new show, then replaced at the end of doShowBanner's
     * coroutine.
     */
    var bannerAd: AdHost? = null
    /** The shown ad under the name BannerNativeShow sets. */
    var adView: AdHost?
        get() = bannerAd
        set(value) { bannerAd = value }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Set before destroying so pending retries and listener callbacks see the view as gone.
        detached = true
        bannerAd?.destroy()
    }

    fun load(activity: AppCompatActivity, adItem: AdItem) {
        val k2 = StringDecoder.decode("", "") + adItem.placementId + StringDecoder.decode("", "")

        // A denied quota returns before isRequested is set, so a later load call can still try.
        val isAllowed = SendQuota.isAllowed(StringDecoder.decode("", ""))
        if (!isAllowed) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }

        if (isRequested) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }
        isRequested = true

        showBannerAd(activity, adItem, k2)
    }

    fun showBannerAd(activity: AppCompatActivity, adItem: AdItem, k2: String) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        val bannerRequest = AdFacade.getBannerRequest(k2)
        val current = AdRegistry.manager.cache.getFirstValid(AdRegistry.manager.placementId)?.event

        // Example: a request price of 0.5 against a cached price of 0.3 takes the retry branch,
        // since 0.5 > 0.3. With no cached event the fallback price is -1.0, so any request price
        // above -1.0 takes it.
        val bannerSize = if (current != null) {
            AdConfig2(
                AdConfig2.AdType.BANNER,
                current.price,
                current.priority
            )
        } else {
            AdConfig2(AdConfig2.AdType.BANNER, -1.0, 4)
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        bannerRequest.toString()
        StringDecoder.decode("", "")
        bannerSize.toString()

        if (bannerRequest.price > bannerSize.price) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            if (!detached) {
                // Passing false dismisses the native ad for this placement rather than refreshing
                // the registry. The current host is destroyed and no pooled ad is shown on this
                // path.
                recordAdEvent(adItem, false)
                this.visibility = View.VISIBLE
                bannerAd?.destroy()
                val activityRef = activity
                // Runs on the activity's lifecycleScope, so it is cancelled with the activity. It
                // re-enters showBannerAd only if the view is still attached and the cache still
                // has no valid entry.
                activityRef.lifecycleScope.launch {
                    val delayTime: Long = 30_000
                    delay(delayTime)
                    if (!detached) {
                        if (AdRegistry.manager.cache.getFirstValid(AdRegistry.manager.placementId) == null) {
                            showBannerAd(activity, adItem, k2)
                        }
                    }
                }
            }
            return
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        // The visibility callback runs only when doShowBanner finds a valid cached event.
        doShowBanner(k2, activity, false, adItem) {
            this@BannerView.visibility = View.VISIBLE
        }
    }

    /**
     * Sends an analytics event keyed by placementId. With doAdvance true it refreshes the registry
     * manager; with false it dismisses the native ad. doShowBanner passes the opposite of its own
     * doAdvance.
     */
    private fun recordAdEvent(
        adItem: AdItem,
        doAdvance: Boolean
    ) {
        AnalyticsHelper.sendEvent(b_2.c(3), adItem.placementId)
        StringDecoder.decode("", "")

        if (doAdvance) {
            AdRegistry.manager.refresh()
        } else {
            AdFacade.dismissNativeAd(adItem.placementId)
        }
    }

    /**
     * doAdvance is true only from BannerAdListener.onAdLoaded, which skips the registry refresh
     * for that pass.
     */
    fun doShowBanner(
        k: String,
        activity: AppCompatActivity,
        doAdvance: Boolean,
        adItem: AdItem,
        onBannerShown: (() -> Unit)?
    ) {
        if (detached) {
            return
        }

        if (!doAdvance) {
            recordAdEvent(adItem, true)
        }

        val impression = AdRegistry.manager.cache.getFirstValid(AdRegistry.manager.placementId)?.event
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        if (impression != null) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        // Runs synchronously before the pool lookup and does not wait for the show to succeed.
        if (impression != null) {
            onBannerShown?.invoke()
        }

        // Destroy the old one if any
        bannerAd?.destroy()

        val activityRef = activity
        activityRef.lifecycleScope.launch {
            val container = binding.container
            val placementId = adItem.placementId
            val listener = BannerAdListener(activity, this@BannerView, adItem, k, onBannerShown)
            // Listener chain: BannerAdListener is wrapped by ReportingAdListener, then by
            // ShowRequest under the key "k suffix".
            val reportingListener = ReportingAdListener(placementId, listener)

            val keyPath = k + " " + AdRegistry.keySuffix
            val request = ShowRequest(keyPath, reportingListener)
            val pool = AdRegistry.manager.pool

            // Null when the pool has nothing for the request. A non-null result that is not a
            // BannerAdLoader makes the cast throw.
            val bmLoader = pool.takeAd(request) as BannerAdLoader?
            bmLoader?.let { loader ->
                loader.callback = request
                val config = loader.event

                // Overwrites the event's placement with this view's placementId before the show
                // request is reported.
                config.placement = placementId

                AdEventReporter.reportShowRequest(config)

                // Pick the SDK adapter for the ad's network, creating it on first use
                val sdk: SdkAdapter? = when (loader.config?.platform) {
                    // Adapters are cached in NetworkBidders fields and created on first use. Any
                    // platform code other than 4, 11 or 26 yields null and ends in -20008.
                    4 -> {
                        if (NetworkBidders.admob == null) {
                            NetworkBidders.admob = Network4SdkAdapter()
                        }
                        NetworkBidders.admob
                    }
                    11 -> {
                        if (NetworkBidders.audienceNetwork == null) {
                            NetworkBidders.audienceNetwork = Network11SdkAdapter()
                        }
                        NetworkBidders.audienceNetwork
                    }
                    26 -> {
                        if (NetworkBidders.topOn == null) {
                            NetworkBidders.topOn = Network26SdkAdapter()
                        }
                        NetworkBidders.topOn
                    }
                    else -> null
                }

                // Failures are checked in order: adapter missing or not initialized (-20008),
                // state not OM_SUCCESS (-20009), expired (-20010), no adapter instance (-20011).
                // The show launches only when every check passes.
                if (sdk != null && sdk.isInitialized()) {
                    if (loader.state != LoadState.OM_SUCCESS) {
                        loader.reportShowFailure(-20009, "ERROR_AD_SHOW_NO_LOAD")
                    } else if (loader.isExpired()) {
                        loader.reportShowFailure(-20010, "ERROR_AD_SHOW_EXPIRED")
                    } else {
                        val loadedAd = loader.adapter
                        if (loadedAd != null) {
                            // Launched in GlobalScope on Main, so the show is not cancelled with
                            // the activity's lifecycle scope.
                            GlobalScope.launch(Dispatchers.Main) {
                                (ads.ShowAdCoroutine(loadedAd, activity, container, loader, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
                            }
                        } else {
                            loader.reportShowFailure(-20011, "ERROR_AD_SHOW_NULL")
                        }
                    }
                } else {
                    loader.reportShowFailure(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                }
            }

            // Report whether the pool had an ad for this request
            val tracker = pool.tracker
            // Hit or miss is reported after the show attempt, whatever its outcome.
            if (bmLoader != null) {
                tracker.onHit(bmLoader)
            } else {
                tracker.onMiss(pool.placementId, request)
            }

            // Replaced on every pass, even when bmLoader is null.
            this@BannerView.bannerAd = LoadedAdHost(bmLoader)
        }
    }

    /**
     * Callbacks re-enter the view's show methods. The doAdvance parameter holds the onBannerShown
     * callback and is passed on unchanged.
     */
    private inner class BannerAdListener(
        private val activity: AppCompatActivity,
        private val view: BannerView,
        private val adItem: AdItem,
        private val k2: String,
        private val doAdvance: (() -> Unit)?
    ) : AdListener2 {

        override fun onAdLoaded() {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            // Calls doShowBanner with doAdvance true, so no registry refresh is recorded for this
            // pass.
            showBannerRightNow()
        }

        override fun onAdError(code: Int, message: String) {
        }

        override fun onAdOpened() {
            // Waits 30 s, then suspends until the activity is at least STARTED before calling
            // showBannerAd. Both steps are cancelled if the lifecycle scope ends.
            activity.lifecycleScope.launch {
                delay(30000L)
                activity.lifecycle.withStarted {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    view.showBannerAd(activity, adItem, k2)
                }
            }
        }

        override fun onAdClose() {
        }

        override fun onAdClicked() {
            val placement = StringDecoder.decode("", "")
            // When the quota for this key is disabled, the click hides the view and marks it
            // detached, which stops all further shows and retries.
            if (!SendQuota.isEnabled(placement)) {
                view.visibility = View.GONE
                view.detached = true
            }
        }

        /**
         * Passes the stored callback on as onBannerShown.
         */
        fun showBannerRightNow() {
            view.doShowBanner(k2, activity, true, adItem, doAdvance)
        }
    }
}
