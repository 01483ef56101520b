/*
 * Records a tapped friend's marker on the activity and, when that friend's AlertResponse has
 * alerts, caches the response in alertsMap under the friend's user id. The coroutine body runs
 * straight through without suspending. create copies all four captured values into a new instance
 * bound to the given completion.
 */
package com.syrevel.family.ui.friends;

import app.analytics.Analytics;

import com.google.android.gms.maps.model.Marker;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import strings.StringDecoder;

import java.util.Collection;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.AlertResponse;
import app.model.MemberLocation;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.syrevel.family.ui.friends.FriendsMapActivity$initListener$7$1",
        f = "FriendsMapActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FriendsMarkerSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlertResponse item;
    public final FriendsMapActivity activity;
    public final MemberLocation friend;
    public final Marker marker;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FriendsMarkerSelectCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);
        Analytics.logCustomEvent(StringDecoder.decode("", ""));
        AlertResponse item = this.item;
        // A null item and null alerts both count as empty, so nothing is cached for either.
        Collection alerts = (Collection) (item != null ? item.getAlerts() : null);
        boolean empty = alerts == null || alerts.isEmpty();
        FriendsMapActivity activity = this.activity;
        if (!empty) {
            // This second event is logged only on the non-empty path.
            Analytics.logCustomEvent(StringDecoder.decode("", ""));
            Map alertsMap = activity.alertsMap;
            long userId = this.friend.getUserId();
            // put replaces any response already stored for the same user id, so the map keeps the
            // latest response per friend.
            alertsMap.put(new Long(userId), item);
        }
        // The selected marker is updated whether or not alerts were cached.
        activity.selectedMarker = this.marker;
        return Unit.INSTANCE;
    }

    public FriendsMarkerSelectCoroutine(AlertResponse item, FriendsMapActivity activity, MemberLocation friend, Marker marker, Continuation<? super FriendsMarkerSelectCoroutine> completion) {
        super(2, (Continuation) completion);
        this.item = item;
        this.activity = activity;
        this.friend = friend;
        this.marker = marker;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FriendsMarkerSelectCoroutine(this.item, this.activity, this.friend, this.marker, (Continuation) completion);
    }
}
