package app.viewmodel;

import app.database.PlaceDao;
import app.map.LocationHelper;
import app.model.UserLocation;
import aa.MarkerTag;
import com.syrevel.family.db.RoomMr;

import java.util.List;

import coroutines.Continuation2;
import strings.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* compiled from: FriendsMapViewModel.kt */
@ga.e_2(c = "", f = "FriendsMapViewModel.kt", l = {114, 115}, m = "invokeSuspend")
public final class FriendsMapLoader extends ga.j_2 implements Function2 {
    // Holds the dao before the first suspension and the address before the second.
    public Object savedValue;
    public int label;
    public final UserLocation point;
    public final FriendsMapViewModel viewModel;

    @Override
    public final Object invoke(Object capturedOwner, Object entries) {
        return ((FriendsMapLoader) (Object) create((hd.f0_2) capturedOwner, (Continuation2) entries)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        fa.a_2 coroutineSuspended = fa.a_2.COROUTINE_SUSPENDED;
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
                    aa.q_2.b(result);
                    members = result;
                    break l1;
                }
                // Resumed after resolving the address.
                dao = (PlaceDao) this.savedValue;
                aa.q_2.b(result);
                geoResult = result;
            } else {
                aa.q_2.b(result);
                dao = RoomMr.companion.getInstance().getTransferDao();
                long userId = point.getUserId();
                dao.updatePosition(point.getLatitude(), point.getLongitude(), point.getElevation(), userId, point.getUpdateTime());
                LocationHelper helper = LocationHelper.instance;
                Double latitude = Double.valueOf(point.getLatitude());
                Double longitude = Double.valueOf(point.getLongitude());
                this.savedValue = dao;
                this.label = 1;
                geoResult = helper.getGeoAddressResult(latitude, longitude, this);
                if (geoResult == coroutineSuspended) {
                    return coroutineSuspended;
                }
            }
            address = (String) geoResult;
            this.savedValue = address;
            this.label = 2;
            members = dao.getMembers(this);
            if (members == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        List list = (List) members;
        if (list != null) {
            viewModel.friendsResult.k(new MarkerTag<>(point, list, address));
        }
        return Unit.INSTANCE;
    }

    public FriendsMapLoader(UserLocation userLocation, FriendsMapViewModel friendsMapViewModel, Continuation2<? super FriendsMapLoader> continuation) {
        super(2, (Continuation2) continuation);
        this.viewModel = friendsMapViewModel;
        this.point = userLocation;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new FriendsMapLoader(this.point, this.viewModel, (Continuation2) continuation);
    }
}
