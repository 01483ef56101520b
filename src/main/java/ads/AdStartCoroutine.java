/*
 * Coroutine body that tells a BaseAd's callback the ad has started, passing the ad's event; it
 * finishes in one step without suspending.
 */
package ads;

import adlistener.AdListenerBase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class AdStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAd owner;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit as
        // the initial result.
        return ((AdStartCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> fVar) {
        return (Continuation<Unit>) (Continuation) new AdStartCoroutine(owner, fVar);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any listener is called.
        ResultKt.throwOnFailure(obj);
        BaseAd owner = this.owner;
        AdListenerBase listener = owner.callback;
        // A missing callback is skipped silently.
        if (listener != null) {
            listener.onAdStart(owner.event);
        }
        return Unit.INSTANCE;
    }

    public AdStartCoroutine(BaseAd baseAd, Continuation fVar) {
        super(2, fVar);
        owner = baseAd;
    }
}
