package ad

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.iabtcf.utils.BitSetIntIterable as ConsentSection
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder
import com.iabtcf.decoder.TCString as TcStringParser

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
        val purposes = ((TcStringParser.decode(tc)).purposesConsent as ConsentSection).toBitSet().get(1)
        val vendors = ((TcStringParser.decode(tc)).vendorConsent as ConsentSection).toBitSet().get(755)
        val leg = ((TcStringParser.decode(tc)).vendorLegitimateInterest as ConsentSection).toBitSet().get(755)
        val status = if (purposes && vendors)
            com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.GRANTED
        else
            com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.DENIED
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(host).setConsent(
            mapOf(
                com.google.firebase.analytics.FirebaseAnalytics.ConsentType.AD_STORAGE to status,
                com.google.firebase.analytics.FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
            )
        )
    } catch (e: Exception) { e.printStackTrace() }
}
