/*
 * Starts the dialog queue from a reset state. On first run it clears AppDialogImpl.dialogShown,
 * calls FlowDispatcher.initQueue and then passes the stored MainActivity to
 * FlowDispatcher.processNext, completing with Unit when that call finishes. Both resets come
 * before processNext in the same pass. invoke uses create to build a new instance bound to the
 * same activity and the given continuation, then starts it with invokeSuspend.
 */
package app.dialog2;

import strings.StringDecoder;

import com.syrevel.family.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ga.e_2(
   c = "com.syrevel.family.ui.dialog.AppDialogManager$initHomeDialog$1",
   f = "AppDialogManager.kt",
   l = {31},
   m = "invokeSuspend"
)
public final class InitHomeDialogTask extends ga.j_2 implements Function2 {

    public int label;
    public final MainActivity activity;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = fa.a_2.COROUTINE_SUSPENDED;
        switch(this.label) {
        case 0:
            aa.q_2.b(result);
            // The reset sits in case 0 only, so resuming at label 1 does not clear the flag or
            // reinitialise the queue a second time.
            AppDialogImpl.dialogShown = false;
            FlowDispatcher.initQueue();
            this.label = 1;
            result = FlowDispatcher.processNext(this.activity, this);
            if (result == suspended) {
                return suspended;
            }
            break;
        case 1:
            aa.q_2.b(result);
            break;
        default:
            // Only labels 0 and 1 are ever set here.
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        return Unit.INSTANCE;
    }

    public InitHomeDialogTask(MainActivity activity, ea.d_2<? super InitHomeDialogTask> continuation) {
        super(2, (ea.d_2) continuation);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> continuation) {
        return (ea.d_2<Unit>) (ea.d_2) new InitHomeDialogTask(this.activity, (ea.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitHomeDialogTask) (Object) this.create(scope, (ea.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

}
