// Stand-in for the AppsFlyer SDK (its 6.x builds do not load here, and attribution needs the network): nothing
// is sent. start() reports success on the main thread (once a customer user id is set, when start is told to wait
// for one); events are dropped.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private boolean waitForCustomerUserId;
    private String customerUserId;
    private AppsFlyerRequestListener pendingStart;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        return this;
    }

    public void setDebugLog(boolean enabled) {
    }

    public void waitForCustomerUserId(boolean wait) {
        this.waitForCustomerUserId = wait;
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    public void setCustomerIdAndLogSession(String id, Context context) {
        setCustomerUserId(id);
        waitForCustomerUserId = false;
        AppsFlyerRequestListener listener = pendingStart;
        pendingStart = null;
        if (listener != null) reportStarted(listener);
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (waitForCustomerUserId) {
            pendingStart = listener;
        } else if (listener != null) {
            reportStarted(listener);
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    private void reportStarted(AppsFlyerRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
