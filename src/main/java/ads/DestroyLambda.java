/*
 * Coroutine body that calls destroy on its AdController when the coroutine runs, in whatever
 * context it is launched with.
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

public final class DestroyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdController owner;

    public DestroyLambda(AdController owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation completion) {
        // Each start builds a fresh instance bound to the same owner and the new completion.
        return (Continuation)(new DestroyLambda(this.owner, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance, then runs its body at once with Unit as the initial result.
        return ((DestroyLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body never suspends; a failed resumed result is rethrown here before destroy is
        // reached.
        ResultKt.throwOnFailure(result);
        this.owner.destroy();
        return Unit.INSTANCE;
    }
}
