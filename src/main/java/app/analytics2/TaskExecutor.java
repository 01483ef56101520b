/*
 * Shared background executors: a general pool sized from the CPU count and a single-thread
 * scheduler. submitTask hands a task to the pool and runs it on the caller's thread if the pool
 * did not accept it.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public static final ThreadPoolExecutor executor;
    public static final ScheduledExecutorService scheduledExecutor;

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();

        // With an unbounded LinkedBlockingQueue, extra tasks wait in the queue instead of adding
        // threads. So at most cpuCount+1 threads run at once; for example, 4 CPUs give 5.
        ThreadPoolExecutor threadExecutor = new ThreadPoolExecutor(cpuCount + 1,
                cpuCount * 2 + 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle core threads exit after 1 second, so the pool shrinks to zero when unused.
        threadExecutor.allowCoreThreadTimeOut(true);
        executor = threadExecutor;

        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    @Nullable
    public static Future<?> submitTask(@NonNull Runnable task) {
        Future<?> f = null;
        try {
            try {
                f = executor.submit(task);
            } catch (Throwable e) {
            }
            // run inline when the pool did not accept the task
            if (f == null) {
                task.run();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returns null when the task ran inline, so callers cannot wait on or cancel it in that
        // case.
        return f;
    }
}
