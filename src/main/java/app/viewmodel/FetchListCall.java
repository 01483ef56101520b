/*
 * Wraps one getShareList call on an ApiService as a two-argument suspend function whose receiver
 * is that service. invoke makes a fresh instance through create, which stores the service in
 * scope, and then starts it. invokeSuspend issues the call at stage 0; if the call suspends, it
 * hands back the result when resumed at stage 1.
 */
package app.viewmodel;

import api.ApiService;
import strings.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "", f = "RepositoryViewModel.kt", l = 222, m = "invokeSuspend")
public final class FetchListCall extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the call is issued and 1 after it; any other value means this block has already run
     * to the end.
     */
    public int stage;
    public Object scope;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchListCall) (Object) create((ApiService) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (stage) {
            case 0:
                ResultKt.throwOnFailure(input);
                ApiService service = (ApiService) scope;
                stage = 1;
                Object response = service.getShareList(this);
                // The COROUTINE_SUSPENDED marker goes back to the caller, and this object is later
                // resumed with input holding the response or a failure.
                if (response == suspended) return suspended;
                return response;
            case 1:
                // A failed call arrives wrapped in input and is rethrown here; otherwise the
                // response is returned unchanged.
                ResultKt.throwOnFailure(input);
                return input;
            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }
    }

    public FetchListCall(Continuation<? super FetchListCall> continuation) {
        super(2, (Continuation<Object>) continuation);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object scope, @NotNull Continuation<?> continuation) {
        FetchListCall call = new FetchListCall((Continuation<Object>) continuation);
        // scope is set only here, so each run gets its service through create.
        call.scope = scope;
        return (Continuation<Unit>) (Continuation) call;
    }
}
