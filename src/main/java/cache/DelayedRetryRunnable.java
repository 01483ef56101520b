/*
 * Runs a delayed retry on the reporter. It resets the retry counter, then schedules a new upload
 * with the stored delay and attempt values, but only when no upload is already in progress.
 */
package cache;

public final class DelayedRetryRunnable implements Runnable {
    public final EventReporter owner;
    public final int delayMillis;
    public final int attempt;

    public DelayedRetryRunnable(EventReporter owner, int delayMillis, int attempt) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        EventReporter r = owner;
        r.retryCount = 0;
        if (!r.uploading.get()) {
            r.schedule(delayMillis, attempt, -1);
        }
    }
}
