package ads.guard

import app.quota.SendQuota

/** The click guard of the native banner (BannerNativeShow), under the name that file gives it. */
object AdSafeGuard {
    /**
     * Counts a click on the ad at [key] toward the daily click quota, as SendQuota.isEnabled does for the banner's
     * click; false once the quota is reached, and the caller then hides its banner.
     */
    fun isIllegalClick(key: String): Boolean = SendQuota.isEnabled(key)
}
