/*
 * Waits 300 milliseconds with a suspending delay, then calls PushManager.goingOnPush. label tracks
 * where to resume: 0 before the delay and 1 after it.
 */
package com.syrevel.family.ui.me;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import strings.StringDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.push.PushManager;

import kotlin.ResultKt;

import kotlinx.coroutines.DelayKt;

@DebugMetadata(
        c = "com.syrevel.family.ui.me.MyActivity$ClickEvent$onRealTime$1",
        f = "MyActivity.kt",
        l = {340},
        m = "invokeSuspend"
)
public final class MyRealTimeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        // Builds a new instance straight from the completion instead of calling create; the first
        // argument is ignored because nothing is captured.
        return new MyRealTimeCoroutine(completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                // Set before the delay so that the resume after the wait re-enters at case 1
                // instead of starting another delay.
                this.label = 1;
                if (DelayKt.delay(300L, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            // Any label other than 0 or 1 is rejected with IllegalStateException.
            default:
                throw new IllegalStateException(StringDecoder.decode("",
                        ""));
        }
        // Reached both when delay returns without suspending and after a resume, so goingOnPush
        // runs once per completed run.
        PushManager.goingOnPush();
        return Unit.INSTANCE;
    }

    public MyRealTimeCoroutine(Continuation<? super MyRealTimeCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new MyRealTimeCoroutine((Continuation) completion);
    }
}
