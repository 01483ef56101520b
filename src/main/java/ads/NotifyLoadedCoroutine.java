/*
 * Tells a BaseAd's current listener that the ad has loaded and passes the controller's event
 * object. The listener and the event are both read when the body runs. Any change made to the
 * event before then is therefore seen, and a listener cleared before then is skipped. create
 * copies the controller into a fresh instance, and invoke runs it directly.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import adlistener.AdListenerBase;
import kotlin.ResultKt;

public final class NotifyLoadedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAd adController;


    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation continuation) {
        return new NotifyLoadedCoroutine(adController, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NotifyLoadedCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        BaseAd receiver = this.adController;
        AdListenerBase listener = receiver.callback;
        // No listener means the load goes unannounced, without an error.
        if(listener != null) {
            listener.onAdLoaded(receiver.event);
        }
        return Unit.INSTANCE;
    }

    public NotifyLoadedCoroutine(BaseAd adController, Continuation completion) {
        super(2, completion);
        this.adController = adController;
    }
}
