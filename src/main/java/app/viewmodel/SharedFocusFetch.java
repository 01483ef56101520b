/*
 * Issues one shareFollow call on an ApiService passed as the receiver, sending a FollowState built
 * from shareId and mode. create copies both values into a new instance and binds the service into
 * scope. invokeSuspend makes the call at stage 0 and, when resumed at stage 1, returns the
 * response or rethrows its failure.
 */
package app.viewmodel;

import api.ApiService;
import app.model.FollowState;
import strings.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.syrevel.family.vm.RepositoryViewModel$getSharedFocus$1$1", f = "RepositoryViewModel.kt", l = 156, m = "invokeSuspend")
public final class SharedFocusFetch extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * shareId and mode go unchanged into every instance create makes and into the FollowState
     * body.
     */
    public final long shareId;
    public final int mode;
    public int stage;
    public Object scope;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SharedFocusFetch) (Object) create((ApiService) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        switch (stage) {
            case 0:
                ResultKt.throwOnFailure(input);

                ApiService forward = (ApiService) scope;
                // The body carries only the share id and the mode, in that order.
                FollowState followState = new FollowState(shareId, mode);

                stage = 1;
                Object result = forward.shareFollow(followState, this);
                // Returning the marker hands control back until the response resumes this object
                // at stage 1.
                if (result == suspended) return suspended;
                return result;
            case 1:
                // A failure from the service arrives wrapped in input and is rethrown here.
                ResultKt.throwOnFailure(input);
                return input;
            default:
                // Reached only if resumed again after the result has been returned.
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }
    }

    public SharedFocusFetch(long shareId, int mode, Continuation<? super SharedFocusFetch> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.shareId = shareId;
        this.mode = mode;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object scope, @NotNull Continuation<?> continuation) {
        final SharedFocusFetch p = new SharedFocusFetch(shareId, mode, (Continuation<Object>) continuation);
        p.scope = scope;
        return (Continuation<Unit>) (Continuation) p;
    }

}
