package consent

import com.anythink.core.api.ATGDPRConsentDismissListener

/**
 * Dismiss listener handed to AdConsentHelper.requestConsent by the my page's consent row ([kind] = the case of the
 * shrunk build's listener class). Nothing follows the form's dismissal there.
 */
class ConsentCallback(val kind: Int) : ATGDPRConsentDismissListener {
    override fun onDismiss(info: ATGDPRConsentDismissListener.ConsentDismissInfo?) {
    }
}
