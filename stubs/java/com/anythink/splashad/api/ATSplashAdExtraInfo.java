// Stand-in for the AnyThink (TopOn) SDK's ATSplashAdExtraInfo (not served by any registry; it needs its servers).
package com.anythink.splashad.api;

public final class ATSplashAdExtraInfo {
}
