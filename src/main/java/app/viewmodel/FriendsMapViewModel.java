package app.viewmodel;

import app.context.TimerUtils;
import app.model.DailyResponse;
import app.model.AlertResponse;
import app.model.MemberLocation;
import app.model.UserLocation;
import aa.MarkerTag;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FriendsMapViewModel extends RepositoryViewModel {

    @NotNull
    public final androidx.lifecycle.a0_2<Boolean> isLoading = new androidx.lifecycle.a0_2<>(false);
    @NotNull
    public final androidx.lifecycle.a0_2<Boolean> isEmpty = new androidx.lifecycle.a0_2<>(false);
    @NotNull
    public final androidx.lifecycle.a0_2<String> statusMessage = new androidx.lifecycle.a0_2<>();
    @NotNull
    public final androidx.lifecycle.a0_2<Boolean> isRefreshing = new androidx.lifecycle.a0_2<>(false);
    @NotNull
    public final androidx.lifecycle.a0_2<Boolean> isMapReady = new androidx.lifecycle.a0_2<>(false);
    public long lastSyncTime;
    public boolean isSyncing;
    @NotNull
    public final TimerUtils repository = new TimerUtils();
    @NotNull
    public final androidx.lifecycle.a0_2<MarkerTag<MemberLocation, DailyResponse, AlertResponse>> friendDetail = new androidx.lifecycle.a0_2<>();
    @NotNull
    public final androidx.lifecycle.a0_2<MarkerTag<UserLocation, List<MemberLocation>, String>> friendsResult = new androidx.lifecycle.a0_2<>();

}
