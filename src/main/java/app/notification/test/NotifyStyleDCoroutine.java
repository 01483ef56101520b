/*
 * Runs a suspendable block with one step: it calls PushManager.INSTANCE.startSingle with
 * AppState.D and then returns Unit.a. invoke ignores its scope argument, builds a new instance
 * from the completion and runs invokeSuspend on it. The label field lets a later resume skip
 * straight to the end.
 */
package app.notification.test;

import app.push.AppState;
import app.push.PushManager;
import strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ga.e_2(c = "com.syrevel.family.widget.NotificationTestDialog$initView$1$2$1$1", f = "NotificationTestDialog.kt", l = {33}, m = "invokeSuspend")
public final class NotifyStyleDCoroutine extends ga.j_2 implements Function2 {
    public int label;

    @Override
    public final Object invoke(Object scope, Object completion) {
        hd.f0_2 coroutineScope = (hd.f0_2) scope;
        ea.d_2 continuation = (ea.d_2) completion;
        return new NotifyStyleDCoroutine(continuation).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = fa.a_2.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                aa.q_2.b(result);
                PushManager pushManager = PushManager.INSTANCE;
                AppState state = AppState.D;
                // The label goes to 1 before the call. If startSingle returns the suspended
                // marker, the resume enters case 1 and does not call startSingle with AppState.D a
                // second time.
                this.label = 1;
                if (pushManager.startSingle(state, this) == suspended) {
                    return suspended;
                }
                break;

            case 1:
                aa.q_2.b(result);
                break;

            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        return Unit.a;
    }

    public NotifyStyleDCoroutine(ea.d_2<? super NotifyStyleDCoroutine> completion) {
        super(2, (ea.d_2) completion);
    }

    @Override
    @NotNull
    public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> completion) {
        return (ea.d_2<Unit>) (ea.d_2) new NotifyStyleDCoroutine((ea.d_2) completion);
    }
}
