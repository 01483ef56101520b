/*
 * The operations a waiter provides: attempt a resume with a d_2 token, report cancellation, and
 * complete a resume.
 */
package concurrent.semaphore;

import ea.d_2;

import org.jetbrains.annotations.NotNull;

public interface Waiter {
    Object tryResume(@NotNull d_2 token);

    boolean isCancelled();

    void completeResume(Object token);
}
