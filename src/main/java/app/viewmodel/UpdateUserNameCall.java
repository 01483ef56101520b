/*
 * Builds a UserProfileRequest and sends it through an ApiService as a suspend block, returning
 * whatever modifyAccount returns. The request combines the new nickname with the current share
 * state. The service comes in as the first argument of invoke, create stores it in L$0, and
 * invokeSuspend reads it back when it starts. UpdateUserNameContinuation passes an instance to
 * ApiClient.request.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import api.ApiService;
import app.model.ShareInfo;
import app.model.UserProfileRequest;
import strings.StringDecoder;

@DebugMetadata(c = "", f = "RepositoryViewModel.kt", l = {243}, m = "invokeSuspend")
public final class UpdateUserNameCall extends SuspendLambda implements Function2<Object, Object, Object> {
    // The nickname to send; the share state comes from $userInfo.
    public final String $userName;
    public final ShareInfo $userInfo;

    public Object L$0; // 用于存储Repository参数
    public int label;

    public UpdateUserNameCall(String userName, ShareInfo shareInfo,
                              Continuation<? super UpdateUserNameCall> continuation) {
        super(2, (Continuation) continuation);
        $userName = userName;
        $userInfo = shareInfo;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object value,
                                           @NotNull Continuation<?> continuation) {
        UpdateUserNameCall updateCall =
                new UpdateUserNameCall($userName, $userInfo, (Continuation) continuation);
        // The only place L$0 is set; the body cannot reach the service otherwise.
        updateCall.L$0 = value;
        return (Continuation<Unit>) (Continuation) updateCall;
    }

    @Override
    public final Object invoke(Object param1,
                               Object param2) {
        // param1 must be an ApiService; any other type fails this cast with ClassCastException.
        return ((UpdateUserNameCall) (Object) create((ApiService) param1, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        // Label 1 returns the resumed result directly; any other label except 0 throws
        // IllegalStateException.
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
            return result;
        }
        ResultKt.throwOnFailure(result);
        ApiService repository = (ApiService) this.L$0;
        // The share state is sent unchanged, so the request alters only the nickname.
        int shareState = $userInfo.getShareState();
        String nickname = $userName;
        UserProfileRequest request = new UserProfileRequest(nickname, shareState);
        this.label = 1;
        Object modifyAccountResult = repository.modifyAccount(request, this);
        // Whether the call suspends or not, its value becomes the block's result with no
        // inspection here.
        if (modifyAccountResult == suspended) {
            return suspended;
        }
        return modifyAccountResult;
    }
}
