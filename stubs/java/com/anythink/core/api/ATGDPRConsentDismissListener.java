// Stand-in for the AnyThink (TopOn) SDK's ATGDPRConsentDismissListener (not served by any registry; it needs its
// servers).
package com.anythink.core.api;

public interface ATGDPRConsentDismissListener {
    void onDismiss(ConsentDismissInfo info);

    final class ConsentDismissInfo {
    }
}
