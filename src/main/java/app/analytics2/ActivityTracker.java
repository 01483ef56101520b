/*
 * Watches activity lifecycle events to track whether the app is in the foreground. A count of
 * started activities and the last resume or pause decide when a foreground session begins and
 * ends. At each of those two points it submits a timestamped report task and tells the registered
 * listeners. At the end of a session it also submits an upload task. Every create, start, stop and
 * destroy event is also passed to AnalyticsManager with its own event code.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.BackgroundUploadTask;

import java.util.ArrayList;

import time.Clock;
import lifecycle.Listener;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared instance, so all callbacks update one set of flags and counters.
     */
    public static final ActivityTracker instance = new ActivityTracker();
    /**
     * Starts true; resume clears it and pause sets it, so a session ends only when the last stop
     * follows a pause.
     */
    public boolean paused = true;
    public boolean foregroundReported = false;
    /**
     * Activities started and not yet stopped.
     */
    public int startedCount = 0;
    /**
     * Holds Listener objects, cast one by one in notifyListeners.
     */
    public final ArrayList listeners = new ArrayList(1);

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        this.startedCount++;
        AnalyticsManager.INSTANCE.trackActivity(activity, 2);
        // Stays null if the class name cannot be read, and the null name is then looked up in the
        // config keys.
        String name = null;
        try {
            name = activity.getClass().getName();
        } catch (Throwable ignored) {}
        // Activities listed in the config do not start a foreground session
        if (!AnalyticsConfig.INSTANCE.keys.contains(name)) {
            // Only the first qualifying start reports; later starts are skipped until a stop at
            // count zero clears the flag.
            boolean firstStart = !this.foregroundReported;
            this.foregroundReported = true;
            if (firstStart) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long currentTimeMillis = System.currentTimeMillis();
                long clockTime = Clock.now();
                TaskExecutor.submitTask(new StartReportTask(currentTimeMillis, elapsedRealtime, clockTime));
                notifyListeners(activity, true);
            }
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        AnalyticsManager.INSTANCE.trackActivity(activity, 1);
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        // A stop with no matching start would make the count negative, so it is clamped at zero.
        if (--this.startedCount < 0) {
            this.startedCount = 0;
        }
        AnalyticsManager manager = AnalyticsManager.INSTANCE;
        manager.trackActivity(activity, 3);
        // With two activities started, stopping one leaves a count of 1 and reports nothing;
        // stopping the second after a pause reaches 0 and ends the session.
        if (this.startedCount == 0 && this.foregroundReported && this.paused) {
            this.foregroundReported = false;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            long clockTime = Clock.now();
            TaskExecutor.submitTask(new ResumeReportTask(currentTimeMillis, elapsedRealtime, clockTime));
            notifyListeners(activity, false);
            TaskExecutor.submitTask(new BackgroundUploadTask(manager, 27));
        }
    }

    public final void notifyListeners(Activity activity, boolean started) {
        // The loop ends by returning once the index reaches the list size, or if reading the list
        // throws; a throwing listener is skipped so the rest are still called.
        for (int i = 0; ; i++) {
            Listener listener;
            try {
                if (i >= this.listeners.size()) {
                    return;
                }
                listener = (Listener) this.listeners.get(i);
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            try {
                if (started) listener.onForeground();
                else listener.onBackground();
            } catch (Throwable ignored) {}
        }
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        this.paused = false;
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        this.paused = true;
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        AnalyticsManager.INSTANCE.trackActivity(activity, 4);
    }
}
