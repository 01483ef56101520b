package listener;

import com.google.gson.JsonObject;

/**
 * Receives the ad telemetry events built by the mediation core.
 */
public interface Reporter {
    void report(JsonObject event);
}
