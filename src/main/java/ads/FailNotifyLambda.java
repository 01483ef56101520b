/*
 * Coroutine body that reports an OM_FAILED load result, with no ad, to the owning placement's load
 * listener when one is set.
 */
package ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import adcommon.AdErrorCode2;
import adlistener.AdLoadListener;

import org.jetbrains.annotations.NotNull;

public final class FailNotifyLambda extends SuspendLambda implements Function2 {
    public final AdPlacement owner;

    public FailNotifyLambda(AdPlacement owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation completion) {
        // Each start builds a fresh instance bound to the same placement.
        return (Continuation)(new FailNotifyLambda(this.owner, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FailNotifyLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body never suspends; a failed resumed result is rethrown before any listener is
        // notified.
        ResultKt.throwOnFailure(result);
        // The listener is read when the body runs, not when the lambda is built, so one set or
        // cleared in between is what counts.
        AdLoadListener listener = this.owner.loadListener;
        if (listener != null) {
            listener.onLoadResult(AdErrorCode2.OM_FAILED, null);
        }

        return Unit.INSTANCE;
    }
}
