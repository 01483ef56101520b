package session;

/** Told (on the main thread, through tasks.CallbackRunnable) when the analytics session has started. */
public interface SessionListener {
    void execute();
}
