// Stand-in for the AppsFlyer SDK (its 6.x builds do not load here, and attribution needs the network).
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
