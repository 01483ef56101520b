/*
 * Coroutine context that behaves exactly like its delegate while also carrying a Throwable that
 * none of its own methods read.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * A coroutine context that delegates to another context and carries an exception.
 */
public final class ExceptionContext implements CoroutineContext {

    public final CoroutineContext delegate;

    @NotNull
    public final Throwable exception;

    @Override
    public final <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        // Lookups see only the delegate's elements; the exception is not an element and cannot be
        // found by key.
        return this.delegate.get(key);
    }

    @Override
    @NotNull
    public final CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        // minusKey, plus and fold return the delegate's results, so a derived context is no longer
        // an ExceptionContext and the exception is not carried along.
        return this.delegate.minusKey(key);
    }

    @Override
    @NotNull
    public final CoroutineContext plus(@NotNull CoroutineContext coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }

    @Override
    public final <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.delegate.fold(initial, operation);
    }

    public ExceptionContext(@NotNull CoroutineContext delegate, @NotNull Throwable exception) {
        this.exception = exception;
        this.delegate = delegate;
    }
}
