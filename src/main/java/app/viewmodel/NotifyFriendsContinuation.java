/*
 * Asks the server for positions since the view model's lastSyncTime. When the response code is
 * non-zero, it stops syncing by clearing isSyncing and pausing the view model's repository. A zero
 * code leaves all state untouched. label is 0 before the request and 1 while it is pending.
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

import api.ApiResponse;
import api.CommonRequest;
import app.context.CallerLog;
import strings.StringDecoder;

@DebugMetadata(c = "com.syrevel.family.vm.FriendsMapViewModel$notifyFriends$1$1", f = "FriendsMapViewModel.kt", l = 80, m = "invokeSuspend")
public final class NotifyFriendsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final FriendsMapViewModel this$0;

    public NotifyFriendsContinuation(FriendsMapViewModel friendsMapViewModel, Continuation<? super NotifyFriendsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this$0 = friendsMapViewModel;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object value,
                                           @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NotifyFriendsContinuation(this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object param1,
                               Object param2) {
        return ((NotifyFriendsContinuation) (Object) create((CoroutineScope) param1, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        FriendsMapViewModel viewModel = this.this$0;
        Object response;
        // Label 1 resumes with the response in result; any value other than 0 or 1 throws
        // IllegalStateException.
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            // A failed request rethrows here, so isSyncing and paused stay as they were.
            ResultKt.throwOnFailure(result);
            response = result;
        } else {
            ResultKt.throwOnFailure(result);
            CommonRequest commonRequest = CommonRequest.INSTANCE;
            // Read once before suspending; a later change to lastSyncTime does not affect this
            // request.
            long syncTime = viewModel.lastSyncTime;
            this.label = 1;
            response = commonRequest.getObtainPosition(syncTime, this);
            if (response == suspended) {
                return suspended;
            }
        }
        // Every non-zero code counts as failure, so codes 1 and -1 both stop syncing.
        if (((ApiResponse) response).getCode() != 0) {
            String tag = CallerLog.TAG;
            CallerLog.logWithCaller(StringDecoder.decode("", ""));
            // The two log calls bracket the flag changes; isSyncing is cleared before the
            // repository is paused.
            viewModel.isSyncing = false;
            CallerLog.logWithCaller(StringDecoder.decode("", ""));
            viewModel.repository.paused = true;
        }
        return Unit.INSTANCE;
    }
}
