/*
 * Lets a coroutine run under a different context than its original continuation, while every
 * result still goes to that continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards results to a delegate continuation while exposing its own context.
 */
public final class ContinuationWrapper<T> implements Continuation<T>, ga.d_2 {

    @NotNull
    public final Continuation<T> delegate;

    @NotNull
    public final CoroutineContext context;

    @Override
    public final ga.d_2 getCallerFrame() {
        Continuation<T> delegate = this.delegate;
        // Exposes the delegate as the caller frame only when it is a ga.d_2; otherwise the frame
        // chain ends here with null.
        return delegate instanceof ga.d_2 ? (ga.d_2) delegate : null;
    }

    @Override
    @NotNull
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(@NotNull Object result) {
        this.delegate.resumeWith(result);
    }

    public ContinuationWrapper(@NotNull Continuation<? super T> delegate, @NotNull CoroutineContext context) {
        this.delegate = (Continuation<T>) delegate;
        this.context = context;
    }
}
