package analytics.util;

import java.util.List;

import app.analytics.Analytics;
import app.model.NearbyFilter;
import app.prefs.AppSettings;
import app.ui.ViewUtils;

import strings.StringDecoder;

import kotlin.Pair;

public final class TimeReporter {
    /**
     * Adds the elapsed time to the total stored for the id and reports
     * the total once it reaches the limit.
     *
     * @param elapsedMs  elapsed time in milliseconds.
     * @param id         identifier of the stored total.
     * @param screenName the event name to report.
     * @param limit      total in seconds from which the event is reported.
     */
    public static void reportElapsed(
            double elapsedMs, int id, String screenName, double limit) {
        StringDecoder.decode("", "");
        double elapsedSeconds = elapsedMs / 1000D;
        List<NearbyFilter> filters = AppSettings.nearbyFilters;
        String key = StringDecoder.decode("", "") + id;
        double increasedSeconds =
                AppSettings.preferences.getDouble(key, 0.0) + elapsedSeconds;

        if (increasedSeconds >= limit) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            ViewUtils.prepare(elapsedSeconds);
            StringDecoder.decode("", "");
            ViewUtils.prepare(increasedSeconds);
            StringDecoder.decode("", "");
            Analytics.logFirebaseEvent(
                    screenName,
                    new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                    new Pair<>(StringDecoder.decode("", ""), increasedSeconds)
            );
            // Reset the stored total seconds to prepare for the next interval measurement.
            AppSettings.saveDouble(0D, id);
        } else {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            ViewUtils.prepare(elapsedSeconds);
            StringDecoder.decode("", "");
            ViewUtils.prepare(increasedSeconds);
            StringDecoder.decode("", "");
            AppSettings.saveDouble(increasedSeconds, id);
        }
    }
}
