/*
 * A coroutine body that calls finish(true) on its AdPlacement when it runs. invoke builds a new
 * copy through create and runs invokeSuspend with Unit. The body never suspends, so it finishes in
 * one step.
 */
package ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class AdPlacementFinishTask extends SuspendLambda implements Function2 {
    public final AdPlacement placement;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdPlacementFinishTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before the placement is
        // touched.
        ResultKt.throwOnFailure(obj);
        this.placement.finish(true);
        return Unit.INSTANCE;
    }

    public AdPlacementFinishTask(AdPlacement adPlacement, Continuation completion) {
        // The arity of 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, completion);
        this.placement = adPlacement;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AdPlacementFinishTask(this.placement, completion);
    }
}
