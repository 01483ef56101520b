/*
 * Runs when the app goes to the background. It saves the stop time for StartReportTask's gap
 * check, closes the current segment and reports a session event of type 2. The segment duration is
 * elapsed realtime since the in-memory start, added to the running total in Prefs. Without a full
 * anchor it falls back to 1 ms.
 */
package app.analytics2;

import com.google.gson.JsonObject;

import util.Prefs;
import cache.EventReporter;

public final class ResumeReportTask implements Runnable {
    public final long elapsedTime;
    public final long wallTime;
    public final long clockTime;

    public ResumeReportTask(long wallTime, long elapsedTime, long clockTime) {
        this.wallTime = wallTime;
        this.elapsedTime = elapsedTime;
        this.clockTime = clockTime;
    }

    @Override
    public final void run() {
        EventReporter reporter = EventReporter.INSTANCE;
        Prefs.putLong(this.wallTime, "VX2kAhDK");
        EventPayloadFactory.lastSessionEnd = this.elapsedTime;
        long storedStartTime = Prefs.getLong("B5GA8DQ_o", -1L);
        long storedStartWall = Prefs.getLong("GZoLwYO3", -1L);

        long prevStartElapsed = EventPayloadFactory.lastSessionStart;
        // Clearing the start means a second run without a new start takes the fallback path.
        EventPayloadFactory.lastSessionStart = -1L;
        // The anchor is valid only if the saved session start, the segment wall start and the
        // in-memory elapsed start all exist.
        boolean isValidAnchor = (storedStartTime != -1L && storedStartWall != -1L) && (prevStartElapsed != -1L);

        long currentStartWall = this.wallTime;

        long duration;
        long accumDuration;
        if (!isValidAnchor) {
            accumDuration = 1L;
            // The fallback reports 1 ms and a segment start 1 ms after now.
            storedStartWall = currentStartWall + 1L;
            duration = accumDuration;
        } else {
            // Clamped to at least 1 ms. A start at 10000 and a stop at 70000 gives 60000, which is
            // added to any total saved earlier.
            duration = Math.max(this.elapsedTime - prevStartElapsed, 1L);
            accumDuration = duration + Prefs.getLong("KVN2hrjp", 0L);
            currentStartWall = storedStartTime;
        }

        Prefs.putLong(accumDuration, "KVN2hrjp");
        JsonObject payload = EventPayloadFactory.createSessionPayload(2, currentStartWall, accumDuration, storedStartWall, duration);
        reporter.report(null, payload, this.clockTime, false);
    }
}
