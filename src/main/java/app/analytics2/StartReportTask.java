/*
 * Runs when the app comes to the foreground and decides whether this continues the last session. A
 * saved background time within 30 minutes keeps the stored session start and accumulated duration.
 * Otherwise, or when no background time is saved, the start becomes now and the total is cleared.
 * It then sets the elapsed start that ResumeReportTask reads and reports a type 1 event with zero
 * duration.
 */
package app.analytics2;

import com.google.gson.JsonObject;

import util.Prefs;
import cache.EventReporter;

public final class StartReportTask implements Runnable {
    public final long clockTime;
    public final long elapsedTime;
    public final long wallTime;

    public StartReportTask(long wallTime, long elapsedTime, long clockTime) {
        this.wallTime = wallTime;
        this.elapsedTime = elapsedTime;
        this.clockTime = clockTime;
    }

    @Override
    public final void run() {
        final EventReporter reporter = EventReporter.INSTANCE;

        long lastActiveWall = Prefs.getLong("VX2kAhDK", -1L);
        long sessionStartWall;

        if (-1L != lastActiveWall) {
            // Elapsed realtime is used when the stop moment is known in memory, since it is not
            // moved by wall-clock changes. Otherwise the gap is measured against the saved wall
            // time.
            long gap = EventPayloadFactory.lastSessionEnd != -1L 
                ? this.elapsedTime - EventPayloadFactory.lastSessionEnd 
                : this.wallTime - lastActiveWall;

            // A 20-minute gap (1200000 ms) continues the session; a 31-minute gap starts a new
            // one.
            if (Math.abs(gap) <= 30 * 60 * 1000L) {
                sessionStartWall = Prefs.getLong("B5GA8DQ_o", -1L);
                // The session continues but has no saved start, so a fresh start is saved here.
                if (-1L == sessionStartWall) {
                    Prefs.remove("KVN2hrjp");
                    Prefs.putLong(this.wallTime, "B5GA8DQ_o");
                    sessionStartWall = this.wallTime;
                }
            } else {
                Prefs.remove("KVN2hrjp");
                Prefs.putLong(this.wallTime, "B5GA8DQ_o");
                sessionStartWall = this.wallTime;
            }
        } else {
            Prefs.remove("KVN2hrjp");
            Prefs.putLong(this.wallTime, "B5GA8DQ_o");
            sessionStartWall = this.wallTime;
        }

        // Removing the stop mark makes a later start with no stop in between begin a new session.
        Prefs.remove("VX2kAhDK");
        EventPayloadFactory.lastSessionEnd = -1L;
        EventPayloadFactory.lastSessionStart = this.elapsedTime;

        // The segment start is now plus 1 ms, the same offset that ResumeReportTask's fallback
        // uses.
        Prefs.putLong(this.wallTime + 1L, "GZoLwYO3");
        JsonObject payload = EventPayloadFactory.createSessionPayload(1, sessionStartWall, 0L, this.wallTime + 1L, 0L);
        reporter.report(null, payload, this.clockTime, false);
    }
}
