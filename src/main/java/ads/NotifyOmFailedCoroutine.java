/*
 * Reports an OM_FAILED result to an AdPlacement's load listener together with the captured
 * AdEvent. The listener is read from the placement when the body runs, so one that is null at that
 * point receives nothing. create copies the placement, event, code and message, and invoke runs
 * the copy straight away.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import listener.AdLoadListener;
import model.AdErrorCode2;
import model.AdEvent;
import kotlin.ResultKt;

public final class NotifyOmFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdPlacement adWrapper;
    public final AdEvent adData;
    public final int code;
    public final String message;


    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation continuation) {
        return new NotifyOmFailedCoroutine(adWrapper, adData, code, message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NotifyOmFailedCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        AdPlacement receiver = this.adWrapper;
        AdLoadListener listener = receiver.loadListener;
        if(listener != null) {
            // The listener receives only the fixed OM_FAILED code and the event; the stored code
            // and message are not part of this call.
            listener.onLoadResult(AdErrorCode2.OM_FAILED, this.adData);
        }
        return Unit.INSTANCE;

    }

    public NotifyOmFailedCoroutine(AdPlacement adWrapper, AdEvent adData, int code, String message, Continuation completion) {
        super(2, completion);
        this.adWrapper = adWrapper;
        this.adData = adData;
        this.code = code;
        this.message = message;
    }
}
