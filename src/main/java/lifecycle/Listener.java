package lifecycle;

/** Told by app.analytics2.ActivityTracker when the app comes to the foreground or goes to the background. */
public interface Listener {
    void onForeground();

    void onBackground();
}
