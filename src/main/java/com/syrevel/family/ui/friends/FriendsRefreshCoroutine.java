/*
 * Shows the interstitial ad for the FRIENDS_REFRESH placement from the friends map activity as a
 * suspending step, using label as the resume state. The first run enters case 0 and may suspend
 * inside showInterstitial. When it is resumed, the same instance re-enters at case 1 and finishes
 * with Unit.
 */
package com.syrevel.family.ui.friends;

import ad.AdCenter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import strings.StringDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import placement.AdPlacement;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.syrevel.family.ui.friends.FriendsMapActivity$ClickEvent$onRefresh$1",
        f = "FriendsMapActivity.kt",
        l = {651},
        m = "invokeSuspend"
)
public final class FriendsRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final FriendsMapActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FriendsRefreshCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                AdCenter adCenter = AdCenter.instance;
                AdPlacement placement = AdPlacement.FRIENDS_REFRESH;
                // label is set before the call so that a resume after suspension lands in case 1
                // instead of repeating the ad request.
                this.label = 1;
                // A COROUTINE_SUSPENDED return means the ad call has not finished yet. Any other
                // value means it completed at once, and execution falls through to the end.
                if (adCenter.showInterstitial(this.activity, placement, null, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, a failure from the ad call is rethrown here.
                ResultKt.throwOnFailure($result);
                break;
            // Any label other than 0 or 1 is rejected with IllegalStateException.
            default:
                throw new IllegalStateException(StringDecoder.decode("",
                        ""));
        }
        return Unit.INSTANCE;
    }

    public FriendsRefreshCoroutine(FriendsMapActivity activity, Continuation<? super FriendsRefreshCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FriendsRefreshCoroutine(this.activity, (Continuation) completion);
    }
}
