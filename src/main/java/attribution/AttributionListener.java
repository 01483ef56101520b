/*
 * Handles AppsFlyer's conversion callbacks, where only the success callback acts. It stores the
 * media source and the campaign as text under two fixed preference keys. Each field is written
 * only when present, so a missing field keeps the value stored earlier.
 */
package attribution;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import util.Prefs;

/**
 * Attribution result of the AppsFlyer start: keeps the media source and campaign under the keys
 * that the analytics request (SignedRequest) reads.
 */
public final class AttributionListener implements AppsFlyerConversionListener {
    public final Context context;

    public AttributionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        // Values arrive as Object, and String.valueOf stores the text form of whatever type comes.
        Object mediaSource = data.get("media_source");
        if (mediaSource != null) {
            Prefs.putString("EaGczBvF", String.valueOf(mediaSource));
        }
        Object campaign = data.get("campaign");
        if (campaign != null) {
            Prefs.putString("UIgNQ7Pw", String.valueOf(campaign));
        }
    }

    /**
     * A failure here and in the callbacks below is ignored, so stored values stay as they were.
     */
    @Override
    public void onConversionDataFail(String error) {
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
    }

    @Override
    public void onAttributionFailure(String error) {
    }
}
