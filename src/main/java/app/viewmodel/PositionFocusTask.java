/*
 * Sends a NearbyPlace to the server through PositionFocusFetch. When the server accepts it, a
 * Place built from that place is stored under the returned record id in the local location table,
 * and the record id is posted to the view model's last check time. A nonzero response code posts
 * -1 instead. A success with no record id ends without posting anything. The task resumes at stage
 * 1 after the request and at stage 2 after the insert, keeping the DAO, response, view model and
 * record id in fields in between.
 */
package app.viewmodel;

import api.ApiClient;
import api.ApiResponse;
import app.database.LocationDao;
import app.model.NearbyPlace;
import app.model.Place;
import app.model.RecordId;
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

@DebugMetadata(c = "com.syrevel.family.vm.RepositoryViewModel$getPositionFocus$1", f = "RepositoryViewModel.kt", l = {317, 328}, m = "invokeSuspend")
public final class PositionFocusTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int stage;
    public final RepositoryViewModel viewModel;
    public final String focusId;
    public final NearbyPlace focus;
    // pending is the DAO while waiting on the request and the response while waiting on the
    // insert. currentViewModel and position matter only for stage 2.
    public RepositoryViewModel currentViewModel;
    public Object pending;
    public RecordId position;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PositionFocusTask) (Object) create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object input) {
        ApiResponse response;

        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A resumed stage skips the steps that are already done.
        publish: {
            RecordId recordId;
            RepositoryViewModel container;
            stored: {
                LocationDao dao;
                switch (stage) {
                    // State: Create Position Share
                    case 0:
                        ResultKt.throwOnFailure(input);
                        // The DAO is taken before the request and kept in pending, since stage 1
                        // resumes without it.
                        dao = RoomMr.companion.getInstance().getMessageDao();

                        PositionFocusFetch share = new PositionFocusFetch(focus, null);
                        pending = dao;
                        stage = 1;
                        Object create = ApiClient.request(true, share, this);

                        if (create == suspended) return suspended;
                        input = create;
                        break;
                    case 1:
                        dao = (LocationDao) pending;
                        ResultKt.throwOnFailure(input);
                        break;
                    case 2:
                        recordId = position;
                        container = currentViewModel;
                        response = (ApiResponse) pending;
                        ResultKt.throwOnFailure(input);
                        // After the insert resumes, the saved record id and view model go straight
                        // to posting the time.
                        break stored;
                    default:
                        throw new IllegalStateException(StringDecoder.decode("", ""));
                }

                response = (ApiResponse) input;
                // A nonzero code skips storing the place and leads to the -1 post below.
                if (response.getCode() != 0) break publish;

                recordId = (RecordId) response.getData();
                // A success without data finishes here, leaving last check time untouched.
                if (recordId == null) return Unit.INSTANCE;

                Place place = new Place();
                place.setPlaceId(recordId.getRecordId());
                place.setLat(focus.getLat());
                place.setLon(focus.getLon());
                place.setDistance(focus.getDistance());
                place.setTitle(focus.getTitle());
                // The address is filled from focusId rather than from the place object.
                place.setAddress(focusId);

                pending = response;
                currentViewModel = viewModel;
                position = recordId;
                stage = 2;
                Object result = dao.insertLocation(place, this);
                if (result == suspended) return suspended;
                // Without suspension, the view model is read directly, matching what stage 2
                // restores from currentViewModel.
                container = viewModel;
            }

            Long time = new Long(recordId.getRecordId());
            // The record id itself is posted; for example, record 42 posts 42.
            container.getLastCheckTime().postValue(time);
        }

        // True only on the path that broke out of publish; after a stored record the code is 0, so
        // this is skipped.
        if (response.getCode() != 0) {
            RepositoryViewModel err = viewModel;
            // -1 signals to last check time observers that the request was rejected.
            Long val = new Long(-1L);
            err.getLastCheckTime().postValue(val);
        }

        return Unit.INSTANCE;
    }

    public PositionFocusTask(NearbyPlace focus, RepositoryViewModel viewModel, String focusId,
            Continuation<? super PositionFocusTask> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.focus = focus;
        this.viewModel = viewModel;
        this.focusId = focusId;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        // The scope value is ignored; the place, view model and focusId carry over unchanged.
        return (Continuation<Unit>) (Continuation) new PositionFocusTask(focus, viewModel, focusId, (Continuation<Object>) continuation);
    }
}
