/*
 * Delivers a failure to a BaseAd's current listener as an AdError2 built from the stored code and
 * message. The listener is read when the body runs, not when the coroutine is built. A listener
 * cleared in between, as AdController.destroy does, therefore receives nothing. create copies the
 * three captured values, and invoke runs the fresh copy at once.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import adlistener.AdListenerBase;
import model.AdError2;
import kotlin.ResultKt;

public final class NotifyErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAd adController;
    public final int errorCode;
    public final String errorMessage;


    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation continuation) {
        return new NotifyErrorCoroutine(adController, errorCode, errorMessage, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NotifyErrorCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, and then the listener is not called.
        ResultKt.throwOnFailure(result);

        AdListenerBase listener = this.adController.callback;
        // A null listener makes the notification a silent no-op.
        if(listener != null) {
            listener.onAdFailed(new AdError2(errorCode, errorMessage));
        }
        return Unit.INSTANCE;
    }

    public NotifyErrorCoroutine(BaseAd adController, int errorCode, String errorMessage, Continuation completion) {
        super(2, completion);
        this.adController = adController;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
