/*
 * Decides whether the user counts as EU traffic, using a cached value from AppSettings when one
 * exists and otherwise asking the ATSDK. It then compares that answer with the ad consent state
 * and logs an analytics event only when they disagree: consent obtained outside the EU, or no
 * consent inside it.
 */
package app.history

import ad.AdConsentHelper
import ad.TrafficResultCallback
import app.analytics.Analytics
import app.core.AppContext
import app.prefs.AppSettings
import strings.StringDecoder
import com.anythink.core.api.ATSDK
import com.syrevel.family.ui.SplashActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

suspend fun euTrafficCheck(activity: SplashActivity) {
    val cacheValue = AppSettings.failedCount
    // Any positive cached value counts as already decided, where 1 means EU and 2 or more means
    // not EU; 0 or a negative value falls through to the SDK.
    val isEuTraffic = if (cacheValue > 0) {
        // キャッシュ済みの判定結果を使う（1 = EU）
        cacheValue == 1
    } else {
        // cache ≤ 0 の場合は suspendCoroutine で SDK に判定させる
        suspendCoroutine<Boolean?> { cont: Continuation<Boolean?> ->
            ATSDK.checkIsEuTraffic(AppContext.getAppContext(), TrafficResultCallback(cont))
        }
    }

    StringDecoder.decode("", "")
    StringDecoder.decode("", "")
    val isConsentObtained = AdConsentHelper.isConsentObtained(activity)

    // A null answer from the SDK leaves both events unlogged.
    if (isEuTraffic != null) {

        if (isConsentObtained && !isEuTraffic) {
            Analytics.logCustomEvent(
                StringDecoder.decode("", ""),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            )
        } else if (!isConsentObtained && isEuTraffic) {
            Analytics.logCustomEvent(
                StringDecoder.decode("", ""),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            )
        }

    }


}
