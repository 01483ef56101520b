/*
 * Resumption state for the suspending AdPlacement.dispatch call. On resume it stores the result
 * and re-enters dispatch with this continuation.
 */
package ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class DispatchContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public AdPlacement owner;
    public final AdPlacement host;

    public DispatchContinuation(AdPlacement host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin coroutine convention that marks a continuation
        // as being resumed, not started fresh.
        this.state |= Integer.MIN_VALUE;
        return this.host.dispatch(null, this);
    }
}
