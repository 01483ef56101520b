/*
 * View model for the friends map screen, holding LiveData for loading, empty, refresh and
 * map-ready flags, a status message, a selected friend's detail and the combined location result.
 * FriendsMapLoader fills friendsResult with the saved point, the member list and the resolved
 * address. notifyFriendsContinuation runs one polling step of NotifyFriendsContinuation on the
 * caller's continuation.
 */
package app.viewmodel;

import app.context.TimerUtils;
import app.model.DailyResponse;
import app.model.AlertResponse;
import app.model.MemberLocation;
import app.model.UserLocation;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FriendsMapViewModel extends RepositoryViewModel {

    @NotNull
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    @NotNull
    public final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>(false);
    @NotNull
    public final MutableLiveData<String> statusMessage = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>(false);
    @NotNull
    public final MutableLiveData<Boolean> isMapReady = new MutableLiveData<>(false);
    public long lastSyncTime;
    public boolean isSyncing;
    @NotNull
    public final TimerUtils repository = new TimerUtils();
    @NotNull
    public final MutableLiveData<Triple<MemberLocation, DailyResponse, AlertResponse>> friendDetail = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Triple<UserLocation, List<MemberLocation>, String>> friendsResult = new MutableLiveData<>();
    @NotNull
    public final ObservableBoolean batteryTipVisible = new ObservableBoolean();

    /** One step of the selected friend's polling (/place/obtain), as a suspend function: NotifyFriendsContinuation's body. */
    public final Object notifyFriendsContinuation(@NotNull Continuation<? super Unit> completion) {
        // A new lambda is built on each call, and null goes in as its first argument; the return
        // value is whatever its invoke returns, including the suspension marker when it suspends.
        return new NotifyFriendsContinuation(this, null).invoke(null, completion);
    }

}
