/*
 * Single shared continuation whose context is the empty coroutine context.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * A continuation that ignores every result.
 */
public final class EmptyContinuation implements Continuation<Object> {

    /**
     * One instance is enough because the object holds no state.
     */
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @NotNull
    public static final EmptyCoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;

    @Override
    @NotNull
    public final CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    /**
     * Drops every result, failures included, so an exception passed here is lost without a trace.
     */
    @Override
    public final void resumeWith(@NotNull Object result) {
    }

    public EmptyContinuation() {
    }
}
