/*
 * Wraps an AnyThink splash ad behind the AdAdapter contract. loadAd creates the ATSplashAd once,
 * with a 20000 timeout and listeners, and starts a load on each call. When there is no context,
 * onLoadFailed is reported. isReadyToShow shows a ready ad in one of two containers: a FrameLayout
 * it creates and attaches to the activity's content root, or an existing view named by an intent
 * extra. Several paths remove placementId from loadedPlacements of the shared SdkInitAdapter in
 * NetworkBidders.topOn, creating that holder if it is absent. destroy hides the container,
 * detaches it only when this provider created it, and drops the ad.
 */
package ads

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.datastore.preferences.protobuf.NetworkBidders
import com.anythink.splashad.api.ATSplashAd
import app.media.MediaUtils

class SplashAdProvider(
    listener: AdListenerWrapper
) : AdAdapter(listener) {
    @JvmField
    var splashAd: ATSplashAd? = null
    /**
     * Holds either a FrameLayout created here or a view found in the activity; ownsContainer tells
     * which.
     */
    @JvmField
    var container: ViewGroup? = null
    @JvmField
    var price: Double = 0.0
    @JvmField
    var placementId: String = ""
    /**
     * True only while container is a FrameLayout made by isReadyToShow, and destroy detaches only
     * that kind.
     */
    private var ownsContainer = false

    override fun loadAd(adId: String, config: HashMap<*, *>) {
        placementId = adId
        val context = MediaUtils.getContext()
        var loaded = true
        if (context != null) {
            // Once created, the ad object is reused by later loadAd calls, and its listeners keep
            // the adId of the first call even though placementId is updated.
            if (splashAd == null) {
                splashAd = ATSplashAd(
                    context, adId, SplashListener(
                        this,
                        adId
                    ), 20000
                )
                splashAd?.setAdSourceStatusListener(SplashSourceStatusListener(this, adId))
                // Right after construction the ad is usually not ready yet, so this branch runs
                // when the ad is first created.
                val isLoadFailed = splashAd != null && !splashAd!!.isAdReady
                if (isLoadFailed) {
                    // 移除该广告位的缓存记录
                    if (NetworkBidders.topOn == null) {
                        NetworkBidders.topOn = SdkInitAdapter()
                    }
                    val holder = NetworkBidders.topOn
                    if (holder is SdkInitAdapter) {
                        holder.loadedPlacements.remove(placementId)
                    }
                }
            } else if (!splashAd!!.isAdReady) {
                if (NetworkBidders.topOn == null) {
                    NetworkBidders.topOn = SdkInitAdapter()
                }
                val holder = NetworkBidders.topOn
                if (holder is SdkInitAdapter) {
                    holder.loadedPlacements.remove(placementId)
                }
            }
            // On each pass, loadAd is called on either the new or the reused ad.
            if (splashAd != null) {
                splashAd?.loadAd()
            } else {
                loaded = false
            }
        } else {
            loaded = false
        }
        // Reached only when no context was available, or when no ad object exists.
        if (!loaded) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun isReadyToShow(activity: Activity): Boolean {
        // These steps run before the readiness check, so the placement record is removed on every
        // call, including calls that go on to show the ad.
        notifyUnready()
        if (NetworkBidders.topOn == null) {
            NetworkBidders.topOn = SdkInitAdapter()
        }
        val holder = NetworkBidders.topOn
        if (holder is SdkInitAdapter) {
            holder.loadedPlacements.remove(placementId)
        }
        return if (splashAd != null && splashAd?.isAdReady == true) {
            // A missing intent is replaced by an empty one, so the extra lookup returns null and
            // selects the created container.
            val intent = activity.intent ?: Intent()
            val privateId = intent.getStringExtra("CwF8dmNt")
            if (TextUtils.isEmpty(privateId)) {
                container = FrameLayout(activity.applicationContext)
                ownsContainer = true
                try {
                    val contentView = activity.findViewById<View>(android.R.id.content) ?: return false
                    val rootView = contentView as ViewGroup
                    if (rootView.childCount <= 0) return false
                    // This local name shadows the field; the new FrameLayout is added full width
                    // to the first child of the content view.
                    val container = rootView.getChildAt(0) as? ViewGroup ?: return false
                    (this.container as FrameLayout).visibility = View.VISIBLE
                    container.addView(
                        this.container,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                } catch (e: Throwable) {
                    // An attach failure is only logged; show still runs with the created
                    // FrameLayout.
                    e.printStackTrace()
                }
                splashAd?.show(activity, container)
            } else  {
                // getIdentifier returns 0 when no "id" resource has that name, which returns false
                // without showing.
                val identifier = activity.resources
                    .getIdentifier(
                        privateId,
                        "id",
                        activity.packageName
                    )
                if (identifier <= 0) return false
                ownsContainer = false
                // If the found view is not a ViewGroup, container becomes null and show receives
                // null.
                container = activity.findViewById<View>(identifier) as? ViewGroup
                container?.visibility = View.VISIBLE
                splashAd?.show(activity, container)
            }
            // True means show was called, not that the ad was displayed.
            true
        } else {
            false
        }
    }

    override fun destroy() {
        // The container is hidden in both cases, so a borrowed activity view stays in place but
        // hidden.
        container?.visibility = View.GONE
        if (ownsContainer) {
            container?.removeAllViews()
            (container?.parent as? ViewGroup)?.removeView(container)
            container = null
            ownsContainer = false
        }
        // Removes the listener so that later SDK callbacks do not reach this provider. A
        // container added by this provider is also cleared and removed from its parent.
        splashAd?.setAdListener(null)
        splashAd = null
    }

    /**
     * Repeats the opening steps of isReadyToShow without touching the ad or the container.
     */
    override fun reset() {
        notifyUnready()
        if (NetworkBidders.topOn == null) {
            NetworkBidders.topOn = SdkInitAdapter()
        }
        val holder = NetworkBidders.topOn
        if (holder is SdkInitAdapter) {
            holder.loadedPlacements.remove(placementId)
        }
    }

    override fun isNotLoaded(): Boolean {
        // True when there is no ad object or when it has not finished loading.
        return splashAd == null || !splashAd!!.isAdReady
    }
}
