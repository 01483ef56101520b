/*
 * Suspend lambda that saves a user's new position through the transfer DAO, resolves the point's
 * address and loads all members, then posts the point, the member list and the address together to
 * the view model's friendsResult. It runs as a resumable state machine: label 0 starts the work,
 * label 1 resumes after the address lookup and label 2 resumes after the member load. savedValue
 * carries the DAO and then the address across those two suspensions. invoke always runs a fresh
 * copy made by create, so it starts from label 0.
 */
package app.viewmodel;

import app.database.PlaceDao;
import app.map.LocationHelper;
import app.model.UserLocation;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import com.syrevel.family.db.RoomMr;

import java.util.List;

import strings.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* compiled from: FriendsMapViewModel.kt */
@DebugMetadata(c = "", f = "FriendsMapViewModel.kt", l = {114, 115}, m = "invokeSuspend")
public final class FriendsMapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the dao before the first suspension and the address before the second.
    public Object savedValue;
    // Resume point of the state machine; any value other than 0, 1 or 2 ends in the
    // IllegalStateException below.
    public int label;
    public final UserLocation point;
    public final FriendsMapViewModel viewModel;

    @Override
    public final Object invoke(Object capturedOwner, Object entries) {
        // The first argument reaches create, which ignores it, so only the point, the view model
        // and the continuation decide what runs.
        return ((FriendsMapLoader) (Object) create((CoroutineScope) capturedOwner, (Continuation) entries)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        UserLocation point = this.point;
        String address;
        Object members;
        l1: {
            PlaceDao dao;
            Object geoResult;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        throw new IllegalStateException(StringDecoder.decode("", ""));
                    }
                    // Resumed after loading the members.
                    address = (String) this.savedValue;
                    // Rethrows if the member load failed, so nothing is posted in that case.
                    ResultKt.throwOnFailure(result);
                    members = result;
                    break l1;
                }
                // Resumed after resolving the address.
                dao = (PlaceDao) this.savedValue;
                ResultKt.throwOnFailure(result);
                geoResult = result;
            } else {
                ResultKt.throwOnFailure(result);
                // The position update is not a suspend call and runs before the first suspension,
                // so it is already written even if the address lookup or member load later fails.
                dao = RoomMr.companion.getInstance().getTransferDao();
                long userId = point.getUserId();
                dao.updatePosition(point.getLatitude(), point.getLongitude(), point.getElevation(), userId, point.getUpdateTime());
                LocationHelper helper = LocationHelper.INSTANCE;
                Double latitude = Double.valueOf(point.getLatitude());
                Double longitude = Double.valueOf(point.getLongitude());
                // The DAO must be stored before suspending, because locals are lost and the label
                // 1 branch reloads it from savedValue.
                this.savedValue = dao;
                this.label = 1;
                geoResult = helper.getGeoAddressResult(latitude, longitude, this);
                // A helper that answers without suspending lets control fall straight through to
                // the member load.
                if (geoResult == coroutineSuspended) {
                    return coroutineSuspended;
                }
            }
            address = (String) geoResult;
            this.savedValue = address;
            this.label = 2;
            // The address is saved first because the label 2 resume needs it for the final post.
            members = dao.getAll(this);
            if (members == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        List list = (List) members;
        // A null result posts nothing, while an empty list is still posted with the point and
        // address.
        if (list != null) {
            // postValue lets this run off the main thread; observers get the latest Triple on the
            // main thread.
            viewModel.friendsResult.postValue(new Triple<>(point, list, address));
        }
        return Unit.INSTANCE;
    }

    public FriendsMapLoader(UserLocation userLocation, FriendsMapViewModel friendsMapViewModel, Continuation<? super FriendsMapLoader> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = friendsMapViewModel;
        this.point = userLocation;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        // The new instance copies the point and the view model and drops value; its label starts
        // at 0.
        return (Continuation<Unit>) (Continuation) new FriendsMapLoader(this.point, this.viewModel, (Continuation) continuation);
    }
}
