package analytics.util

import app.analytics.Analytics
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/**
 * Logs one paid ad impression (AdFacade.logEvent) to Firebase as its ad_impression event with the revenue
 * value and the ad's unit text. What the three int codes stand for is not known, so they are not sent.
 */
class EventLogTask(
    val value: Double,
    val arg: Int,
    val targeting: Int,
    val ins: Int,
    val markup: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logFirebaseEvent(
            FirebaseAnalytics.Event.AD_IMPRESSION,
            FirebaseAnalytics.Param.VALUE to value,
            FirebaseAnalytics.Param.AD_UNIT_NAME to markup
        )
    }
}
