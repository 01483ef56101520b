/*
 * Reporter module that owns a separate EventStore2 for its stats.
 */
package app.analytics2;

import cache.EventReporter;
import cache.EventStore2;

public final class StatsHolder extends EventReporter.ModuleBase {
    public final EventStore2 stats = new EventStore2();
}
