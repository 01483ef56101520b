/*
 * Renames the user as a coroutine body. It sends the new nickname through ApiClient.request using
 * an UpdateUserNameCall. Only when the response code is 0 does it copy the name into the view
 * model's nickname LiveData, the passed ShareInfo and the AppSettings config. A non-zero code
 * changes nothing locally. label is 0 before the request and 1 while it is pending.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import api.ApiClient;
import api.ApiResponse;
import app.model.ShareInfo;
import app.prefs.AppSettings;
import strings.StringDecoder;

// 协程块
@DebugMetadata(
        c = "com.syrevel.family.vm.RepositoryViewModel$updateUserName$1",
        f = "RepositoryViewModel.kt",
        l = {243},
        m = "invokeSuspend")
public final class UpdateUserNameContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The view model whose nickname LiveData receives the new name.
    public final RepositoryViewModel $this_updateUserName;
    public final ShareInfo $userInfo;
    public final String $userName;
    public int label;

    public UpdateUserNameContinuation(RepositoryViewModel repositoryViewModel, String userName,
                                      ShareInfo shareInfo,
                                      Continuation<? super UpdateUserNameContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$userName = userName;
        this.$userInfo = shareInfo;
        this.$this_updateUserName = repositoryViewModel;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object value,
                                           @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateUserNameContinuation($this_updateUserName, $userName, $userInfo,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object param1,
                               Object param2) {
        return ((UpdateUserNameContinuation) (Object) create((CoroutineScope) param1, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object call;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            // Any label other than 0 or 1 throws IllegalStateException.
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            // A failed request rethrows here, so no local copy of the name is updated.
            ResultKt.throwOnFailure(result);
            call = result;
        } else {
            ResultKt.throwOnFailure(result);
            // Built with a null continuation; its invoke makes a fresh instance through create, so
            // this one only carries the name and ShareInfo.
            UpdateUserNameCall updateUserNameCall = new UpdateUserNameCall(this.$userName, this.$userInfo, null);
            this.label = 1;
            call = ApiClient.request(updateUserNameCall, this);
            if (call == suspended) {
                return suspended;
            }
        }
        // Only code 0 counts as success; any other code skips every update below.
        if (((ApiResponse) call).getCode() == 0) {
            // postValue lets the LiveData be set from whichever thread the request resumes on.
            $this_updateUserName.getNickname().postValue($userName);
            $userInfo.setNickname($userName);
            // The existing config is updated first and then replaced by $userInfo; with no config,
            // only the replacement happens.
            ShareInfo config = AppSettings.config;
            if (config != null) {
                config.setNickname($userName);
            }

            AppSettings.setConfig($userInfo);
        }
        return Unit.INSTANCE;
    }
}
