/*
 * Mutable holder for a rank, a key, a value and an order, with no logic of its own.
 */
package app.analytics2;

public final class SyncStatus {
    public int rank;
    public String key;
    public String value;
    public int order;
}
