/*
 * Coroutine body that notifies an AdPlacement's load listener of dismissal, completing in one step
 * without suspending.
 */
package ads;

import callback.AdLoadListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class CloseAdCoroutine extends SuspendLambda implements Function2 {
    public final AdPlacement owner;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given continuation and runs it immediately with Unit as
        // the initial result; the scope argument is used only for the cast.
        return ((CloseAdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CloseAdCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed result before touching the listener.
        ResultKt.throwOnFailure(obj);
        AdLoadListener listener = this.owner.loadListener;
        // Nothing happens when no listener is set at the time the body runs.
        if (listener != null) {
            listener.onDismissed();
        }
        return Unit.INSTANCE;
    }

    public CloseAdCoroutine(AdPlacement adManager, Continuation continuation) {
        super(2, continuation);
        this.owner = adManager;
    }
}
