/*
 * Calls hd.o0_2.a with 500L and this instance, then opens a link for the app's own package name
 * unless the UpdateController has updateInProgress set. invoke builds a fresh instance through
 * create, keeping the same updater, and runs invokeSuspend with Unit.a. The label field records
 * whether that first call has already been made.
 */
package share;

import androidx.appcompat.app.i_2;

import app.context.IntentUtils;
import strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ga.e_2(c = "", f = "AppUpdateMr.kt", l = {142}, m = "invokeSuspend")
public final class AppUpdateShowCoroutine extends ga.j_2 implements Function2 {
    public final UpdateController updater;
    public int label;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AppUpdateShowCoroutine) (Object) create((hd.f0_2) scope, (ea.d_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object t = fa.a_2.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                aa.q_2.b(result);
                // The label is marked 1 before the call. A resume after suspension then takes case
                // 1 and goes on to the update check instead of making the call again.
                this.label = 1;
                if (hd.o0_2.a(500L, this) == t) {
                    return t;
                }
                break;

            case 1:
                aa.q_2.b(result);
                break;

            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        UpdateController updater = this.updater;
        // The flag is read only after the call returns, so it shows the controller's state at that
        // moment. When the flag is true nothing is opened, and Unit.a is still returned.
        if (!updater.updateInProgress) {
            i_2 activity = updater.activity;
            IntentUtils.openLink(activity, IntentUtils.getOwnPackageName(activity), null);
        }

        return Unit.a;
    }

    public AppUpdateShowCoroutine(UpdateController updater, ea.d_2<? super AppUpdateShowCoroutine> completion) {
        super(2, (ea.d_2) completion);
        this.updater = updater;
    }

    @Override
    @NotNull
    public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> completion) {
        return (ea.d_2<Unit>) (ea.d_2) new AppUpdateShowCoroutine(updater, (ea.d_2) completion);
    }
}
