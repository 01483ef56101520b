/*
 * Runs native ads for one placement through the ATNative SDK. loadAd creates the ATNative once,
 * with its listeners, and requests an ad. isNotLoaded asks the SDK whether an ad is ready.
 * showNativeAd takes the loaded NativeAd, fills the caller's NativeAdView with its title,
 * description, call-to-action, icon and media, and hands the views to the SDK for rendering and
 * click tracking. showNativeAd and reset always remove the placement from the shared
 * SdkInitAdapter's loadedPlacements, and loadAd does so when no ad is ready; each first creates
 * that adapter if NetworkBidders.topOn is null. destroy releases the ad and drops the ATNative, so
 * the next loadAd builds a new one.
 */
package ads

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.datastore.preferences.protobuf.NetworkBidders
import app.media.MediaUtils
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import ui.nativead.NativeAdView

class AtNativeAdController(fwd: AdCallbackForwarder) : AdAdapter(fwd) {
    @JvmField
    var atNative: ATNative? = null
    var nativeAdData: NativeAd? = null
    @JvmField
    var ecpm: Double = 0.0

    @JvmField
    var placementId: String = ""

    /**
     * Stores the placement id so that later removals from loadedPlacements use it. When MediaUtils
     * gives no context, no request is made and failure code -10008 is reported.
     */
    override fun loadAd(placementId: String, params: HashMap<*, *>) {
        this.placementId = placementId
        val ctx = MediaUtils.getContext()
        if (ctx != null) {
            // The ATNative is reused across calls, so its listeners stay bound to the placementId
            // of the first call even if a later call passes another id.
            if (atNative == null) {
                atNative = ATNative(ctx, placementId, NativeListener(this, placementId))
                atNative?.setAdSourceStatusListener(NativeSourceStatusListener(this, placementId))
            }
            // isExpired is true only when checkAdStatus returns a status whose isReady is false. A
            // null status leaves it null, and the loadedPlacements entry is kept.
            val isExpired = atNative?.checkAdStatus()?.let { !it.isReady }
            if (isExpired == true) {
                if (NetworkBidders.topOn == null) {
                    NetworkBidders.topOn = SdkInitAdapter()
                }
                NetworkBidders.topOn.let {
                    if (it is SdkInitAdapter) {
                        it.loadedPlacements.remove(this.placementId)
                    }
                }
            }
            // The elvis branch reports the failure when atNative is null at this point; otherwise
            // the request is sent.
            atNative?.makeAdRequest() ?: onLoadFailed(-10008, "ERROR_LOAD_NULL")
        } else {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

    /**
     * Returns true only when a non-express ad with material was bound and prepared without
     * throwing. notifyUnready and the loadedPlacements removal come first, so the slot counts as
     * used even when false is returned.
     */
    override fun showNativeAd(parent: ViewGroup, atView: NativeAdView): Boolean {
        notifyUnready()
        if (NetworkBidders.topOn == null) {
            NetworkBidders.topOn = SdkInitAdapter()
        }
        NetworkBidders.topOn.let {
            if (it is SdkInitAdapter) {
                it.loadedPlacements.remove(this.placementId)
            }
        }
        atNative?.let {
            // nativeAdData keeps the ad taken from the SDK so that destroy can release it later.
            nativeAdData = it.getNativeAd()
            it.checkAdStatus()?.atTopAdInfo?.extInfoMap?.let {
                if (it["custom"].toString().equals("admob")) {
                    atNative?.nativeAd
                }
            }

        }
        // When no ad was obtained, this block is skipped and the method falls through to return
        // false.
        nativeAdData?.let { ad ->
            // Remove previous view if exists
            if (atView.parent is ViewGroup) {
                (atView.parent as ViewGroup).removeView(atView)
            }
            parent.visibility = View.VISIBLE
            atView.visibility = View.VISIBLE

            ad.setNativeEventListener(NativeAdImpressionListener(this))
            ad.setDislikeCallbackListener(DislikeListenerAdapter(this))

            // Express ads and ads without material are not bound here, although parent and atView
            // were already made visible and the listeners attached above.
            if (ad.isNativeExpress || ad.adMaterial == null) {
                return false
            }

            return try {
                // Create AT View
                val adContainer = ATNativeAdView(atView.context)
                adContainer.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.END_OF)
                }
                // parent is emptied so that only the new ATNativeAdView container remains in it.
                parent.removeAllViews()
                parent.addView(adContainer, (adContainer.layoutParams as RelativeLayout.LayoutParams))

                // Setup Prepare Info
                val nativeAdInfo = ATNativePrepareInfo()
                val material = ad.adMaterial
                // Each slot that gets filled adds its view here, and the list is handed to the SDK
                // as the clickable areas.
                val clickViewList = ArrayList<View>()

                // Title
                val title = material.title
                // Title, description and CTA share one rule. Non-empty text is set when the slot
                // is a TextView, registered in the prepare info, made clickable and shown; empty
                // or null text hides the slot with GONE.
                atView.getTitleView()?.let { view ->
                    if (!TextUtils.isEmpty(title)) {
                        if (view is TextView) view.text = title
                        nativeAdInfo.titleView = view
                        clickViewList.add(view)
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }

                // Description
                val desc = material.descriptionText
                atView.getDescView()?.let { view ->
                    if (!TextUtils.isEmpty(desc)) {
                        if (view is TextView) view.text = desc
                        nativeAdInfo.descView = view
                        clickViewList.add(view)
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }

                // CTA
                val cta = material.callToActionText
                atView.getCallToActionView()?.let { view ->
                    if (!TextUtils.isEmpty(cta)) {
                        if (view is TextView) view.text = cta
                        nativeAdInfo.ctaView = view
                        clickViewList.add(view)
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }

                // Icon
                val iconView = material.adIconView
                val iconUrl = material.iconImageUrl
                // An SDK-provided icon view wins over a URL. With neither, the container becomes
                // INVISIBLE and keeps its space, unlike the GONE used for the text slots.
                atView.getAdIconView()?.let { cont ->
                    cont.removeAllViews()
                    val ivIcon = ATNativeImageView(atView.context)
                    if (iconView != null) {
                        cont.addView(iconView as View?)
                        nativeAdInfo.iconView = iconView as View
                        clickViewList.add(iconView)
                        cont.visibility = View.VISIBLE
                    } else if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                        cont.addView(ivIcon)
                        ivIcon.setImage(iconUrl)
                        nativeAdInfo.iconView = ivIcon
                        clickViewList.add(ivIcon)
                        cont.visibility = View.VISIBLE
                    } else {
                        cont.visibility = View.INVISIBLE
                    }
                }

                // Media View
                val fl = FrameLayout(atView.context)
                // fl is passed as the parent. A returned view that already has a parent is
                // detached first, because addView throws for a view that has a parent.
                val mediaView = material.getAdMediaView(fl)
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                fl.removeAllViews()
                
                if (mediaView != null) {
                    if (mediaView.parent != null) (mediaView.parent as ViewGroup).removeView(mediaView)
                    lp.gravity = Gravity.CENTER
                    mediaView.layoutParams = lp
                    fl.addView(mediaView, lp)
                    clickViewList.add(mediaView)
                    fl.visibility = View.VISIBLE
                } else if (material.mainImageUrl != null && !TextUtils.isEmpty(material.mainImageUrl)) {
                    val ivCover = ATNativeImageView(atView.context)
                    ivCover.setImage(material.mainImageUrl)
                    ivCover.layoutParams = lp
                    fl.addView(ivCover, lp)
                    nativeAdInfo.mainImageView = ivCover
                    clickViewList.add(ivCover)
                    fl.visibility = View.VISIBLE
                } else {
                    fl.removeAllViews()
                    fl.visibility = View.GONE
                }
                
                // The media holder inside atView is cleared and always gets fl, even when fl is
                // GONE.
                atView.getMediaView()?.removeAllViews()
                atView.getMediaView()?.addView(fl)

                // Register
                nativeAdInfo.clickViewList = clickViewList
                
                // Add atView to adContainer before prepare
                adContainer.addView(atView)
                
                // atView was added to adContainer just above, so both calls see the finished tree:
                // render first, then prepare with the collected views.
                ad.renderAdContainer(adContainer, atView)
                ad.prepare(adContainer, nativeAdInfo)

                true
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    /**
     * Clearing atNative makes the next loadAd create a fresh ATNative with new listeners.
     */
    override fun destroy() {
        nativeAdData?.destroy()
        nativeAdData = null
        atNative = null
    }

    /**
     * Marks the ad unready and frees the placement entry like showNativeAd does. atNative and
     * nativeAdData are kept, so a later loadAd reuses the same ATNative.
     */
    override fun reset() {
        notifyUnready()
        atNative?.checkAdStatus()?.atTopAdInfo?.extInfoMap?.let {
            if (it["custom"].toString().equals("admob")) {
                atNative?.nativeAd
            }
        }

        if (NetworkBidders.topOn == null) {
            NetworkBidders.topOn = SdkInitAdapter()
        }
        NetworkBidders.topOn.let {
            if (it is SdkInitAdapter) {
                it.loadedPlacements.remove(this.placementId)
            }
        }
    }

    /**
     * A missing ATNative or status counts as not loaded, because only an explicit isReady of true
     * gives false.
     */
    override fun isNotLoaded(): Boolean {
        return atNative?.checkAdStatus()?.isReady != true
    }
}
