/*
 * Sends a changeShare request for one member on an ApiService passed as the receiver. The request
 * body is a UserState built from shareValue, the constant 1 and the member's user id. create binds
 * the service into a new instance. invokeSuspend issues the call at stage 0 and, when resumed at
 * stage 1, returns the response or rethrows its failure.
 */
package app.viewmodel;

import api.ApiService;
import app.model.ShareMember;
import app.model.UserState;
import strings.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.syrevel.family.vm.RepositoryViewModel$getShareModify$1$1", f = "RepositoryViewModel.kt", l = 275, m = "invokeSuspend")
public final class ShareModifyUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The member whose user id goes into the request; create carries it and shareValue over to
     * each new instance.
     */
    public final ShareMember item;
    public final int shareValue;
    public int stage;
    public Object scope;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareModifyUpdate) (Object) create((ApiService) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        switch (stage) {
            case 0:
                ResultKt.throwOnFailure(input);
                ApiService service = (ApiService) scope;
                long userId = item.getUserId();
                // The arguments are passed in this order: the new share value, 1, then the user id
                // read from the member.
                UserState updateState = new UserState(shareValue, 1, userId);

                stage = 1;
                Object response = service.changeShare(updateState, this);
                // Returning the marker lets the caller resume this object at stage 1 once the
                // response arrives.
                if (response == suspended) return suspended;
                return response;
            case 1:
                // A failed request comes back wrapped in input and is rethrown here.
                ResultKt.throwOnFailure(input);
                return input;
            default:
                // Reached only when resumed after the response has already been returned.
                String errorMsg = StringDecoder.decode("", "");
                throw new IllegalStateException(errorMsg);
        }
    }

    public ShareModifyUpdate(ShareMember item, int shareValue, Continuation<? super ShareModifyUpdate> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.item = item;
        this.shareValue = shareValue;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object scope, @NotNull Continuation<?> continuation) {
        ShareModifyUpdate result = new ShareModifyUpdate(item, shareValue, (Continuation<Object>) continuation);
        // Binding the service here is what lets stage 0 cast scope to ApiService.
        result.scope = scope;
        return (Continuation<Unit>) (Continuation) result;
    }
}
