package com.syrevel.family.ui.friends;

import ad.AdCenter;

import continuation.Continuation;

import coroutine.DebugMetadata;
import coroutine.SuspendLambda;

import strings.StringDecoder;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import placement.AdPlacement;

import result.ResultKt;

import scope.CoroutineScope;

@DebugMetadata(
        c = "com.syrevel.family.ui.friends.FriendsMapActivity$ClickEvent$onRefresh$1",
        f = "FriendsMapActivity.kt",
        l = {651},
        m = "invokeSuspend"
)
public final class FriendsRefreshCoroutine extends SuspendLambda implements Function2 {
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
                AdPlacement placement = AdPlacement.defaultPlacement;
                this.label = 1;
                if (adCenter.showInterstitial(this.activity, placement, null, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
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
