package app.prefs;

import java.util.ArrayList;

/**
 * The route history of one user as last fetched: the points and when they came. RepositoryHistoryLoader
 * fills it and writes both to the user's store.
 */
public final class HistoryRecord {
    public final KeyValueStore store;
    public ArrayList items;
    public long timestamp;

    public HistoryRecord(long userId) {
        this.store = new KeyValueStore(String.valueOf(userId));
    }
}
