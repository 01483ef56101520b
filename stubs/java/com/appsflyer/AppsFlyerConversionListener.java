// Stand-in for the AppsFlyer SDK (its 6.x builds do not load here, and attribution needs the network): the
// conversion listener given to init(); with no network no conversion or attribution data ever arrives.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
