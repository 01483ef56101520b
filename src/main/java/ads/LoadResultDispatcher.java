/*
 * A coroutine body that reports a placement's load result to its listener. It looks up the
 * placement id in the placement's store and calls onResult with OM_SUCCESS and the ad's id when an
 * ad is found, or with OM_FAILED and null when none is. It runs in one step without suspending.
 */
package ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import listener.AdLoadListener;

import model.AdErrorCode;

import org.jetbrains.annotations.NotNull;

public final class LoadResultDispatcher extends SuspendLambda implements Function2 {
    public final AdPlacement placement;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadResultDispatcher) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AdPlacement adPlacement = this.placement;
        // The store is read when the task runs, not when it is created. An ad stored between
        // launch and run therefore counts as a success.
        BaseAd ad = adPlacement.store.get(adPlacement.placementId);
        if (ad != null) {
            AdLoadListener adLoadListener = adPlacement.loadListener;
            // If there is no listener, the result is dropped in both branches.
            if (adLoadListener != null) {
                adLoadListener.onResult(AdErrorCode.OM_SUCCESS, ad.adId);
            }
        } else {
            AdLoadListener failedListener = adPlacement.loadListener;
            if (failedListener != null) {
                failedListener.onResult(AdErrorCode.OM_FAILED, null);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Only the placement is held here. Its listener and store are read when the body runs.
     */
    public LoadResultDispatcher(AdPlacement adPlacement, Continuation completion) {
        super(2, completion);
        this.placement = adPlacement;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadResultDispatcher(this.placement, completion);
    }
}
