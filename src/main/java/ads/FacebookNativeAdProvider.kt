/*
 * Adapts a Facebook Audience Network native ad to the AdAdapter contract. loadAd creates a
 * NativeAd and requests it with a bid value taken from the config map. The inner
 * FacebookAdListener passes the SDK's load, error, click and impression events on to the
 * base-class callbacks. showNativeAd is meant to run after a load: it fills a caller-supplied
 * NativeAdView, wraps it in a NativeAdLayout, registers it with the SDK and places it in the
 * container. destroy releases the ad and clears the field, after which isNotLoaded returns true.
 */
package ads

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import app.media.MediaUtils
import ui.nativead.NativeAdView

class FacebookNativeAdProvider(listener: AdCallbackForwarder) : AdAdapter(listener) {
    /**
     * Assigned as soon as loadAd starts, before loading finishes, so isNotLoaded only says whether
     * an ad object exists.
     */
    var nativeAd: NativeAd? = null

    override fun loadAd(adId: String, config: HashMap<*, *>) {
        val context = MediaUtils.getContext()
        nativeAd = NativeAd(context, adId)
        try {
            // The config value goes through String.valueOf, so a missing key becomes the text
            // "null" instead of throwing.
            nativeAd?.loadAd(
                nativeAd!!.buildLoadAdConfig()
                    .withBid(java.lang.String.valueOf(config["B4RCZoNnR"]))
                    .withAdListener(FacebookAdListener())
                    .build()
            )
        } catch (e: Throwable) {
            // Only exceptions thrown synchronously while building or starting the request land
            // here; asynchronous failures arrive through FacebookAdListener.onError.
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun reset() {
    }

    override fun isNotLoaded(): Boolean {
        return nativeAd == null
    }

    override fun showNativeAd(adContainer: ViewGroup, nativeView: NativeAdView): Boolean {
        // Binding to a local non-null copy lets the method return false at once when no ad has
        // been created.
        val nativeAd = this.nativeAd ?: return false
        try {
            // A view can have only one parent, so nativeView is detached from any earlier parent
            // before it is added to adView below.
            if (nativeView.parent is ViewGroup) {
                (nativeView.parent as ViewGroup).removeView(nativeView)
            }
            adContainer.visibility = View.VISIBLE
            nativeView.visibility = View.VISIBLE
            // Drops the bindings from an earlier showNativeAd call so the same ad can be
            // registered again with the new layout.
            nativeAd?.unregisterView()
            val adView = NativeAdLayout(nativeView.context)
            // Collects only the slots the layout provides; each null container or view is skipped.
            val clickableViews = ArrayList<View>()
            val mediaContainer = nativeView.mediaView
            if (mediaContainer != null) {
                // Clears MediaViews left in the container by a previous show before fresh ones are
                // added below.
                mediaContainer.removeAllViews()
                clickableViews.add(mediaContainer)
            }
            val iconContainer = nativeView.adIconView
            if (iconContainer != null) {
                iconContainer.removeAllViews()
                clickableViews.add(iconContainer)
            }
            val titleView = nativeView.titleView
            if (titleView != null) {
                if (titleView is TextView) {
                    titleView.text = nativeAd?.advertiserName
                }
                clickableViews.add(titleView)
            }

            val descView = nativeView.descView
            if (descView != null) {
                if (descView is TextView) {
                    descView.text = nativeAd?.adBodyText
                }
                clickableViews.add(descView)
            }
            val ctaView = nativeView.callToActionView
            if (ctaView != null) {
                if (ctaView is TextView) {
                    ctaView.text = nativeAd?.adCallToAction
                }
                clickableViews.add(ctaView)
            }

            // These two MediaViews are handed to registerViewForInteraction, which renders the
            // ad's media and icon into them.
            val mediaView = MediaView(nativeView.context)
            val adIconView = MediaView(nativeView.context)

            nativeView.mediaView?.addView(mediaView)
            nativeView.adIconView?.addView(adIconView)

            val adChoicesView = AdOptionsView(nativeView.context, nativeAd, adView)
            val acParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            acParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            acParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

            // Iterates backwards so that removing a child does not shift the children still to be
            // checked; this keeps a single ad options view across repeated shows.
            for (i in nativeView.childCount - 1 downTo 0) {
                if (nativeView.getChildAt(i) is AdOptionsView) nativeView.removeViewAt(i)
            }
            nativeView.addView(adChoicesView, acParams)
            adChoicesView.bringToFront()

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.END_OF)
            adView.addView(nativeView, params)

            // Registers the NativeAdLayout wrapping nativeView as the ad's root, so clicks on the
            // collected views are attributed to this ad.
            nativeAd?.registerViewForInteraction(adView, mediaView, adIconView, clickableViews)
            NativeAdBase.NativeComponentTag.tagView(adIconView, NativeAdBase.NativeComponentTag.AD_ICON)

            if (nativeView.titleView != null) {
                NativeAdBase.NativeComponentTag.tagView(
                    nativeView.titleView,
                    NativeAdBase.NativeComponentTag.AD_TITLE
                )
            }
            if (nativeView.descView != null) {
                NativeAdBase.NativeComponentTag.tagView(
                    nativeView.descView,
                    NativeAdBase.NativeComponentTag.AD_BODY
                )
            }
            if (nativeView.callToActionView != null) {
                NativeAdBase.NativeComponentTag.tagView(
                    nativeView.callToActionView,
                    NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION
                )
            }
            // Anything previously in the container is removed, so it holds only the newly built ad
            // layout.
            adContainer.removeAllViews()
            val adLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            adLayoutParams.addRule(RelativeLayout.END_OF)
            adContainer.addView(adView, adLayoutParams)
            return true
        } catch (e: Throwable) {
            // Any failure while binding is only logged and reported as false; nothing is rethrown.
            e.printStackTrace()
            return false
        }
    }

    /**
     * Declared inner so each callback can call the enclosing adapter's methods.
     */
    inner class FacebookAdListener : NativeAdListener {
        override fun onError(ad: Ad, adError: AdError) {
            onLoadFailed(adError.errorCode, adError.errorMessage)
        }

        override fun onAdLoaded(ad: Ad) {
            onAdLoaded2()
        }

        override fun onAdClicked(ad: Ad) {
            onAdClicked2()
        }

        override fun onLoggingImpression(ad: Ad) {
            // The ad counts as shown when the SDK logs an impression, not when showNativeAd
            // returns true.
            onAdShown()
        }

        override fun onMediaDownloaded(ad: Ad) {
        }
    }
}
