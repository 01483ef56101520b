// Stand-in for the AnyThink (TopOn) SDK's ATNetworkConfirmInfo (not served by any registry; it needs its servers).
package com.anythink.core.api;

public final class ATNetworkConfirmInfo {
}
