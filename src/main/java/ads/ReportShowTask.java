/*
 * A coroutine body that passes a paid event to an ad's listener. It reads the callback from the
 * BaseAd and, if one is set, calls onPaid with the ad's event and the BidPrice's price. invoke
 * makes a new copy through create and runs it with Unit.
 */
package ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import adlistener.AdListenerBase;

import org.jetbrains.annotations.NotNull;

public final class ReportShowTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAd baseAd;
    public final BidPrice bidPrice;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportShowTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseAd ad = this.baseAd;
        // The callback is read when the task runs, so the listener present at that moment is the
        // one used. A null callback skips the report.
        AdListenerBase showListener = ad.callback;
        if (showListener != null) {
            // The price is read from the BidPrice object at run time, so a change made before the
            // task runs is what gets reported.
            double price = this.bidPrice.price;
            showListener.onPaid(ad.event, price);
        }
        return Unit.INSTANCE;
    }

    public ReportShowTask(BaseAd baseAd, BidPrice bidPrice, Continuation completion) {
        super(2, completion);
        this.baseAd = baseAd;
        this.bidPrice = bidPrice;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ReportShowTask(this.baseAd, this.bidPrice, completion);
    }
}
