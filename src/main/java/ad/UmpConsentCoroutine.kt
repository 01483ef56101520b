package ad

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import bitset.ConsentSection
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder
import tcf.TcStringParser

/**
 * Coroutine body launched by `AdUmp.monitorUmp` (UMP / GDPR TCF v2).
 *
 * Reads the consent string from `prefs` on `Dispatchers.IO`, parses it,
 * extracts the bits at position 1 (purposes), 755 (vendors), and
 * 755 in the legitimate-interest vector, then writes the consent decision
 * to Firebase Analytics.
 */
internal suspend fun umpConsent(host: androidx.fragment.app.FragmentActivity, prefs: android.content.SharedPreferences, tcKey: String) {
    val tc = withContext(Dispatchers.IO) { prefs.getString(tcKey, "") }
    StringDecoder.decode("", "")
    StringDecoder.decode("", "")
    if (tc == "") return
    try {
        val purposes = ((TcStringParser.parse(tc)).purposes() as ConsentSection).bits.get(1)
        val vendors = ((TcStringParser.parse(tc)).vendors() as ConsentSection).bits.get(755)
        val leg = ((TcStringParser.parse(tc)).legInt() as ConsentSection).bits.get(755)
        val status = if (purposes && vendors)
            com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.GRANTED
        else
            com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.DENIED
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(host).setConsent(
            mapOf(
                com.google.firebase.analytics.FirebaseAnalytics.ConsentType.AD_STORAGE to status,
                com.google.firebase.analytics.FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
                com.google.firebase.analytics.FirebaseAnalytics.ConsentType.AD_USER_DATA to status,
                com.google.firebase.analytics.FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status,
            )
        )
    } catch (e: Exception) { e.printStackTrace() }
}
