/*
 * Builds session event JSON with a persistent session ID created on first use.
 */
package app.analytics2;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.UUID;

import identity.IdentifierProvider;
import util.Prefs;

public final class EventPayloadFactory {
    
    public static volatile long lastSessionStart = -1L;
    public static volatile long lastSessionEnd = -1L;

    public static JsonObject createSessionPayload(int type, long startMark, long startValue,
            long endMark, long endValue) {
        JsonObject jsonObject = new JsonObject();
        try {
            // The ID is generated once and persisted. It hashes userId_uuid, or just the UUID when
            // no user ID exists yet.
            String sessionId = Prefs.getString("ZnyZskvL", null);
            if (TextUtils.isEmpty(sessionId)) {
                String userId = IdentifierProvider.INSTANCE.getId();
                String randomId = UUID.randomUUID().toString();
                sessionId = AppUtils.hashString(
                        !TextUtils.isEmpty(userId)
                        ? userId + '_' + randomId : randomId
                );
                Prefs.putString("ZnyZskvL", sessionId);
                AnalyticsConfig analyticsConfig = AnalyticsConfig.INSTANCE;
            }
            jsonObject.addProperty("tp0l", "session");
            jsonObject.addProperty("drx1", Integer.valueOf(type));
            // Each mark is joined to the ID with a suffix, for example ID abc and startMark 5 give
            // abc_5_n3.
            jsonObject.addProperty("pzp8", sessionId + '_' + startMark + "_n3");
            jsonObject.addProperty("d2ft", sessionId + '_' + endMark + "_n3");
            // Values of zero or below are left out of the payload.
            if (startValue > 0) {
                jsonObject.addProperty("kzsj", Long.valueOf(startValue));
            }
            if (endValue > 0) {
                jsonObject.addProperty("l901", Long.valueOf(endValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
