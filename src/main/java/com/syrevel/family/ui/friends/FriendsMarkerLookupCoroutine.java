/*
 * Runs one coroutine step that checks whether the activity's friends list holds an entry for the
 * current user and records the answer in backEnabled. invoke builds a fresh instance through
 * create and runs invokeSuspend on it directly. The body never suspends, so it keeps no label
 * state.
 */
package com.syrevel.family.ui.friends;

import app.analytics.Analytics;

import app.context.CurrentUserId;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import strings.StringDecoder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.MemberLocation;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.syrevel.family.ui.friends.FriendsMapActivity$initListener$3$1",
        f = "FriendsMapActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FriendsMarkerLookupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FriendsMapActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FriendsMarkerLookupCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        // Rethrows before any work starts if the resume value carries a failure.
        ResultKt.throwOnFailure($result);
        Analytics.logCustomEvent(StringDecoder.decode("", ""));
        FriendsMapActivity activity = this.activity;
        List<MemberLocation> friends = activity.friends;
        MemberLocation match = null;
        // A null list is treated the same as a list with no match.
        if (friends != null) {
            // Look for the entry that belongs to the current user
            for (MemberLocation friend : friends) {
                long userId = friend.getUserId();
                // The current id is read again for each entry; while it is null, no entry can
                // match.
                Long currentUserId = CurrentUserId.getValue();
                if (currentUserId != null && userId == currentUserId.longValue()) {
                    match = friend;
                    break;
                }
            }
        }
        // backEnabled is true only when no entry matched: a list holding the current user gives
        // false, and a null or empty list gives true.
        activity.backEnabled = match == null;
        return Unit.INSTANCE;
    }

    public FriendsMarkerLookupCoroutine(FriendsMapActivity activity, Continuation<? super FriendsMarkerLookupCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FriendsMarkerLookupCoroutine(this.activity, (Continuation) completion);
    }
}
