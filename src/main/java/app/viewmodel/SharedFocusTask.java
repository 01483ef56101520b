/*
 * Sends a follow change for a share id through SharedFocusFetch. When the server returns code 0,
 * it looks up the matching MemberLocation in the transfer DAO, sets its follow flag to mode, saves
 * it, and then posts mode to the view model's count. A nonzero code ends the task without posting.
 * It resumes at stage 1 after the request, stage 2 after findById and stage 3 after upsertPlace,
 * restoring the flag, view model, response and DAO from fields.
 */
package app.viewmodel;

import api.ApiClient;
import api.ApiResponse;
import app.database.PlaceDao;
import app.model.MemberLocation;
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

@DebugMetadata(c = "com.syrevel.family.vm.RepositoryViewModel$getSharedFocus$1", f = "RepositoryViewModel.kt", l = {156, 158,
        161}, m = "invokeSuspend")
public final class SharedFocusTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final RepositoryViewModel viewModel;
    public final long shareId;
    // owner, result, repo and value carry locals across suspension. repo holds the DAO while
    // waiting on findById and the found location while waiting on upsertPlace, where it is not
    // read back.
    public RepositoryViewModel owner;
    public ApiResponse result;
    public Object repo;
    public int value;
    public int stage;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SharedFocusTask) (Object) create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Starts as mode; resumed stages reload it from value, which is only ever set from this
        // same number.
        int followFlag = mode;
        RepositoryViewModel current;

        // A resumed stage skips the steps that are already done.
        update: {
            ApiResponse response;
            PlaceDao dao;
            lookup: {
                switch (stage) {
                    // State: API Call
                    case 0:
                        ResultKt.throwOnFailure(input);
                        SharedFocusFetch fetch = new SharedFocusFetch(shareId, mode, null);
                        stage = 1;
                        Object trigger = ApiClient.request(true, fetch, this);
                        if (trigger == suspended) return suspended;
                        input = trigger;
                        break;
                    case 1:
                        ResultKt.throwOnFailure(input);
                        break;
                    case 2:
                        followFlag = value;
                        dao = (PlaceDao) repo;
                        current = owner;
                        response = result;
                        ResultKt.throwOnFailure(input);
                        // After findById resumes, the found row, or null, is in input and goes to
                        // the update step.
                        break lookup;
                    case 3:
                        followFlag = value;
                        current = owner;
                        ResultKt.throwOnFailure(input);
                        // After upsertPlace resumes, only posting the flag is left.
                        break update;
                    default:
                        throw new IllegalStateException(StringDecoder.decode("", ""));
                }

                response = (ApiResponse) input;
                if (response.getCode() != 0) {
                    // A rejected follow change skips the lookup and posts nothing.
                    return Unit.INSTANCE;
                }

                dao = RoomMr.companion.getInstance().getTransferDao();

                // The share id is boxed to a Long to serve as the lookup key.
                Long idObj = new Long(shareId);
                result = response;
                current = owner = viewModel;
                repo = dao;
                value = followFlag;
                stage = 2;
                Object match = dao.findById(idObj, this);
                if (match == suspended) return suspended;
                input = match;
            }

            MemberLocation location = (MemberLocation) input;
            // When no row matches the share id nothing is saved, yet the flag is still posted
            // below.
            if (location != null) {
                location.setFollow(followFlag);
                result = response;
                owner = current;
                repo = location;
                value = followFlag;
                stage = 3;
                if (dao.upsertPlace(location, this) == suspended) return suspended;
            }
        }

        Integer intVal = new Integer(followFlag);
        // The mode passed in is posted, for example 1 for mode 1, whether or not a row was
        // updated.
        current.getCount().postValue(intVal);

        return Unit.INSTANCE;
    }

    public SharedFocusTask(long shareId, int mode, RepositoryViewModel viewModel,
            Continuation<? super SharedFocusTask> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.shareId = shareId;
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {

        // The scope value is ignored; a new instance is built from shareId, mode and viewModel.
        int val = mode;

        return (Continuation<Unit>) (Continuation) new SharedFocusTask(shareId, val, viewModel, (Continuation<Object>) continuation);
    }
}
