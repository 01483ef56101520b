/*
 * Gathers one friend's details for the map as a coroutine body. It fetches the daily weather, then
 * the weather alerts for the friend's position, then an address name for the same point. All three
 * are posted together to the view model's friendDetail LiveData. The three calls run strictly one
 * after another: label records which one is pending, and L$0/L$1 keep the results already obtained
 * so invokeSuspend can resume after a suspension. The MemberLocation passed in is changed in
 * place, because its address is set before posting.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import api.CommonRequest;
import app.map.LocationHelper;
import app.model.AlertResponse;
import app.model.DailyResponse;
import app.model.MemberLocation;
import strings.StringDecoder;

@DebugMetadata(
        c = "",
        f = "FriendsMapViewModel.kt",
        l = {55, 56, 57}, // 协程挂起点行号
        m = "invokeSuspend")
public final class FriendsMapLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Read at every step for the position, and written at the end with the resolved address.
    public final MemberLocation $request;
    public final FriendsMapViewModel repository;
    public DailyResponse L$0; // 用于存储局部变量（状态机） DailyResponse
    public AlertResponse L$1; // 用于存储局部变量（状态机） AlertResponse
    // 0 = nothing started, 1 = waiting for daily weather, 2 = waiting for alerts, 3 = waiting for
    // the address; any other value throws IllegalStateException.
    public int label;

    public FriendsMapLoadContinuation(MemberLocation memberLocation, FriendsMapViewModel friendsMapViewModel, Continuation<? super FriendsMapLoadContinuation> continuation) {
        super(2, (Continuation) continuation);
        $request = memberLocation;
        repository = friendsMapViewModel;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object value,
                                           @NotNull Continuation<?> continuation) {
        // Each call yields a fresh instance with label 0 and empty L$ fields, carrying over only
        // the request and view model; the value argument (the scope) is not kept.
        return (Continuation<Unit>) (Continuation) new FriendsMapLoadContinuation($request, repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object param1,
                               Object param2) {
        // Starts the new instance with Unit as the first result, which the state-0 branch only
        // checks for failure.
        return ((FriendsMapLoadContinuation) (Object) create((CoroutineScope) param1, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        CommonRequest commonRequest = CommonRequest.INSTANCE;
        MemberLocation request = this.$request;
        DailyResponse dailyResponse;
        AlertResponse alertResponse;
        Object address;
        resumeAddress:
        {
            Object alertsResult;
            resumeAlerts:
            {
                Object dailyResult;
                // Resume dispatch: label 3 restores both saved responses and jumps past the
                // address call, label 2 restores the daily response and jumps past the alerts
                // call, label 1 takes the daily result, and label 0 starts from the first request.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                throw new IllegalStateException(StringDecoder.decode("", ""));
                            }
                            alertResponse = this.L$1;
                            dailyResponse = this.L$0;
                            // Rethrows if the resumed call failed, so a failing request ends the
                            // coroutine with that exception and nothing is posted.
                            ResultKt.throwOnFailure(result);
                            address = result;
                            break resumeAddress;
                        }
                        dailyResponse = this.L$0;
                        ResultKt.throwOnFailure(result);
                        alertsResult = result;
                        break resumeAlerts;
                    }
                    ResultKt.throwOnFailure(result);
                    dailyResult = result;
                } else {
                    ResultKt.throwOnFailure(result);
                    long time = request.getUserId();
                    double lat = request.getLat();
                    double lon = request.getLon();
                    // Set before the call so that a suspension resumes in the state-1 branch with
                    // the daily result.
                    this.label = 1;
                    dailyResult = commonRequest.getWeatherDaily(time, 0L, lat, lon, this);
                    if (dailyResult == suspended) {
                        return suspended;
                    }
                }
                dailyResponse = (DailyResponse) dailyResult;
                long time = request.getUserId();
                double lat = request.getLat();
                double lon = request.getLon();
                // Saved before suspending because locals do not survive invokeSuspend returning;
                // state 2 reads it back.
                this.L$0 = dailyResponse;
                this.label = 2;
                alertsResult = commonRequest.getWeatherAlerts(time, 0L, lat, lon, this);
                if (alertsResult == suspended) {
                    return suspended;
                }
            }
            alertResponse = (AlertResponse) alertsResult;
            LocationHelper locationHelper = LocationHelper.INSTANCE;
            double lat = request.getLat();
            double lon = request.getLon();
            // Both responses are stored so the state-3 resume can build the Triple without
            // re-fetching.
            this.L$0 = dailyResponse;
            this.L$1 = alertResponse;
            this.label = 3;
            address = locationHelper.getAddressName(lat, lon, this);
            if (address == suspended) {
                return suspended;
            }
        }
        // The address is applied even when the daily response turns out to be null below.
        request.setAddress((String) address);
        // A null daily response skips the post entirely, so observers only ever receive a Triple
        // with non-null daily data; alertResponse is not checked and may be null.
        if (dailyResponse == null) {
            return Unit.INSTANCE;
        }
        repository.friendDetail.postValue(new Triple<>(request, dailyResponse, alertResponse));
        return Unit.INSTANCE;
    }
}
