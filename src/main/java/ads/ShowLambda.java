/*
 * Coroutine body that tells the owning ad's callback it was shown, passing the rate captured at
 * construction.
 */
package ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import adlistener.AdListenerBase;

import org.jetbrains.annotations.NotNull;

public final class ShowLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAd owner;
    public final double rate;

    public ShowLambda(BaseAd owner, double rate, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.rate = rate;
    }

    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation completion) {
        // Copies owner and rate into the fresh instance, so every started body reports the same
        // rate.
        return (Continuation)(new ShowLambda(this.owner, this.rate, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body never suspends; a failed resumed result is rethrown before the callback is
        // reached.
        ResultKt.throwOnFailure(result);
        BaseAd owner = this.owner;
        // The callback is read when the body runs, and a null callback makes the body a no-op.
        AdListenerBase callback = owner.callback;
        if (callback != null) {
            callback.onShown(this.rate);
        }

        return Unit.INSTANCE;
    }
}
