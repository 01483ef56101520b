/*
 * Issues one addFollow call for a fixed NearbyPlace on an ApiService passed as the receiver, as a
 * two-argument suspend function. create copies the place into a new instance and binds the service
 * into scope. invokeSuspend makes the call at stage 0. When resumed at stage 1, it returns the
 * response or rethrows its failure.
 */
package app.viewmodel;

import api.ApiService;
import app.model.NearbyPlace;
import strings.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.syrevel.family.vm.RepositoryViewModel$getPositionFocus$1$1", f = "RepositoryViewModel.kt", l = 317, m = "invokeSuspend")
public final class PositionFocusFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public int stage;
    /**
     * The place sent to addFollow; it is set in the constructor and passed on by create to each
     * new instance.
     */
    public final NearbyPlace focus;
    public Object scope;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PositionFocusFetch) (Object) create((ApiService) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        switch (stage) {
            case 0:
                ResultKt.throwOnFailure(input);
                ApiService service = (ApiService) this.scope;
                NearbyPlace target = this.focus;

                stage = 1;
                Object response = service.addFollow(target, this);
                // Handing back the marker lets the caller resume this object later at stage 1 with
                // the response.
                if (response == suspended) return suspended;
                return response;
            case 1:
                // A failure from the service arrives wrapped in input and is rethrown here.
                ResultKt.throwOnFailure(input);
                return input;
            default:
                // Reached only if this instance is resumed again after it has already returned.
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }
    }

    public PositionFocusFetch(NearbyPlace focus, Continuation<? super PositionFocusFetch> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.focus = focus;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object scope, @NotNull Continuation<?> continuation) {
        final PositionFocusFetch result = new PositionFocusFetch(this.focus, (Continuation<Object>) continuation);
        // The service receiver is bound per run here; invokeSuspend reads it at stage 0.
        result.scope = scope;
        return (Continuation<Unit>) (Continuation) result;
    }
}
