/*
 * Changes one member's sharing state on the server through ShareModifyUpdate. When the server
 * reports code 0, it writes the new state into the member, saves the member to the route table and
 * adjusts the share count kept in AppSettings. state drives the resume: 1 after the request and 2
 * after the database write. A nonzero code ends the task with nothing changed locally.
 */
package app.viewmodel;

import api.ApiClient;
import api.ApiResponse;
import app.database.RouteDao;
import app.model.ShareInfo;
import app.model.ShareMember;
import app.prefs.AppSettings;
import strings.StringDecoder;
import com.syrevel.family.db.RoomMr;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.syrevel.family.vm.RepositoryViewModel$getShareModify$1", f = "RepositoryViewModel.kt", l = {274, 285}, m = "invokeSuspend")
public final class ShareModifyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Resume point for the switch: 0 before the request, 1 after it, 2 after insertRoute.
    public int state;
    public final ShareMember item;
    public final int shareValue;
    public int stage;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareModifyTask) (Object) create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ApiResponse response;
        // A resumed stage skips the steps that are already done.
        saved: {
            switch (state) {
                // State: Call API
                case 0:
                    ResultKt.throwOnFailure(input);
                    ShareModifyUpdate change = new ShareModifyUpdate(item, shareValue, null);
                    state = 1;
                    Object updated = ApiClient.request(true, change, this);
                    if (updated == suspended) return suspended;
                    input = updated;
                    break;
                case 1:
                    ResultKt.throwOnFailure(input);
                    break;
                case 2:
                    ResultKt.throwOnFailure(input);
                    // After insertRoute resumes, only the share count update is left.
                    break saved;
                default:
                    throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            response = (ApiResponse) input;
            if (response.getCode() != 0) {
                // A rejected change leaves the member, the table and the share count as they were.
                return Unit.INSTANCE;
            }

            // The ShareMember passed in is changed in place before it is saved, so the change
            // stays on that object even if the save fails.
            item.setState(shareValue);
            RouteDao dao = RoomMr.companion.getInstance().getFileDao();

            stage = shareValue;
            state = 2;
            Object dbResult = dao.insertRoute(item, this);
            if (dbResult == suspended) return suspended;
        }

        ShareInfo cfg = AppSettings.config;
        // With no config, the count starts at 0, but nothing is saved in that case.
        int updatedCount = 0;

        if (cfg != null) {
            updatedCount = cfg.getShareNumber();
        }

        if (shareValue == 1) {
            // shareValue 1 adds one shared member and any other value removes one; for example, a
            // count of 4 becomes 5 or 3.
            updatedCount++;
        } else {
            updatedCount--;
        }

        // The config is read again before saving, and the same object, with its new count, is
        // passed to setConfig.
        cfg = AppSettings.config;
        if (cfg != null) {
            cfg.setShareNumber(updatedCount);
            AppSettings.setConfig(cfg);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public ShareModifyTask(ShareMember item, int shareValue, Continuation<? super ShareModifyTask> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.item = item;
        this.shareValue = shareValue;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShareModifyTask(item, shareValue, (Continuation<Object>) continuation);
    }
}
