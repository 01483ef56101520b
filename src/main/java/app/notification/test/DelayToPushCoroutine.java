package app.notification.test;

import com.blankj.utilcode.util.ToastUtils;

import strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ga.e_2(c = "com.syrevel.family.widget.NotificationTestDialog$delayToPush$1", f = "NotificationTestDialog.kt", l = {112}, m = "invokeSuspend")
public final class DelayToPushCoroutine extends ga.j_2 implements Function2 {
    public final Function0<Unit> onPush;
    public int label;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DelayToPushCoroutine) (Object) create((hd.f0_2) scope, (ea.d_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = fa.a_2.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                aa.q_2.b(result);
                ToastUtils.b(StringDecoder.decode("", ""));
                this.label = 1;
                if (hd.o0_2.a(5000L, this) == suspended) {
                    return suspended;
                }
                break;

            case 1:
                aa.q_2.b(result);
                break;

            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        Function0<Unit> onPush = this.onPush;
        onPush.invoke();
        return Unit.a;
    }

    public DelayToPushCoroutine(Function0<Unit> onPush, ea.d_2<? super DelayToPushCoroutine> completion) {
        super(2, (ea.d_2) completion);
        this.onPush = onPush;
    }

    @Override
    @NotNull
    public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> completion) {
        return (ea.d_2<Unit>) (ea.d_2) new DelayToPushCoroutine(onPush, (ea.d_2) completion);
    }
}
