/*
 * Suspendable task that makes two StringDecoder.decode calls, discarding their results, and then
 * passes the stored MainActivity to FlowDispatcher.processNext, completing with Unit. invoke
 * builds a new instance through create, bound to the same activity and the given continuation, and
 * starts it with invokeSuspend. The label field separates the first run from the resumption after
 * processNext.
 */
package app.dialog2;

import strings.StringDecoder;

import com.syrevel.family.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ga.e_2(c = "", f = "AppDialogImpl.kt", l = 147, m = "invokeSuspend")
public final class AppDialogRequestTask extends ga.j_2 implements Function2 {

    public int label;
    public final MainActivity activity;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppDialogRequestTask) (Object) create(scope, (ea.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = fa.a_2.COROUTINE_SUSPENDED;
        // label 0: first run, label 1: resumed after processNext suspended
        switch (this.label) {
        case 0:
            aa.q_2.b(result);
            // These calls sit in case 0 only, so a resumption at label 1 does not repeat them.
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Set before processNext so that, after a suspension, the resumed call goes to case 1
            // and does not call it again.
            this.label = 1;
            if (FlowDispatcher.processNext(this.activity, this) == suspended) {
                return suspended;
            }
            break;
        case 1:
            aa.q_2.b(result);
            break;
        default:
            // Any label besides 0 and 1 is a state the method never sets.
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        return Unit.INSTANCE;
    }

    public AppDialogRequestTask(MainActivity activity, ea.d_2<? super AppDialogRequestTask> continuation) {
        super(2, (ea.d_2) continuation);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> continuation) {
        return (ea.d_2<Unit>) (ea.d_2) new AppDialogRequestTask(this.activity, (ea.d_2) continuation);
    }

}
