package ad

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATGDPRConsentDismissListener
import com.anythink.core.api.ATSDK

/** The GDPR consent of the ad SDK: whether the user must be asked, whether they agreed, and the asking. */
object AdConsentHelper {

    /** True when the device's traffic counts as EU traffic, so the consent form is due. */
    fun isConsentRequired(context: Context): Boolean = ATSDK.isEUTraffic(context)

    /** True when the user agreed to personalised ads. */
    fun isConsentObtained(context: Context): Boolean =
        ATSDK.getGDPRDataLevel(context) == ATSDK.PERSONALIZED

    /**
     * Shows the SDK's consent form; [listener] is told when it closes. [fromSettings] is true when
     * the user opened it from the settings page rather than at the start.
     */
    fun requestConsent(activity: Activity, fromSettings: Boolean, listener: ATGDPRConsentDismissListener) {
        ATSDK.showGDPRConsentDialog(activity, listener)
    }
}
