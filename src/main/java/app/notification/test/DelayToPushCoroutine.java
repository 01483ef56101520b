/*
 * Shows a short toast whose text comes from StringDecoder, waits 5000 milliseconds with
 * kotlinx.coroutines delay, then calls the stored onPush callback. invoke builds a fresh instance
 * through create and runs invokeSuspend on it. The label field records progress, so a resume after
 * the delay skips the toast and goes straight to the callback.
 */
package app.notification.test;

import com.blankj.utilcode.util.ToastUtils;

import strings.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.syrevel.family.widget.NotificationTestDialog$delayToPush$1", f = "NotificationTestDialog.kt", l = {112}, m = "invokeSuspend")
public final class DelayToPushCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // create copies this reference into each new instance, so every run calls the same function.
    public final Function0<Unit> onPush;
    public int label;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DelayToPushCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                ToastUtils.showShort(StringDecoder.decode("", ""));
                // The label is set before delay. If delay suspends, the resume enters case 1 and
                // the toast is not shown twice. If delay finishes without suspending, break falls
                // through to the callback in the same call.
                this.label = 1;
                if (DelayKt.delay(5000L, this) == suspended) {
                    return suspended;
                }
                break;

            case 1:
                ResultKt.throwOnFailure(result);
                break;

            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        // This is reached from case 0 without suspension and from case 1 after a resume, so each
        // run calls onPush once.
        Function0<Unit> onPush = this.onPush;
        onPush.invoke();
        return Unit.INSTANCE;
    }

    public DelayToPushCoroutine(Function0<Unit> onPush, Continuation<? super DelayToPushCoroutine> completion) {
        super(2, (Continuation) completion);
        this.onPush = onPush;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DelayToPushCoroutine(onPush, (Continuation) completion);
    }
}
