/*
 * Continues the dialog queue for the stored MainActivity, but only when FlowDispatcher.initialized
 * is set: it clears the flag and then calls processNext. Afterwards, or at once if the flag was
 * clear, it checks FlowDispatcher.pendingTasks and, when that deque is not empty, makes two
 * StringDecoder.decode calls whose results are discarded. Every path that does not suspend returns
 * Unit. invoke builds a new instance through create and runs it with invokeSuspend.
 */
package app.dialog2;

import strings.StringDecoder;

import com.syrevel.family.ui.MainActivity;

import java.util.concurrent.LinkedBlockingDeque;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ga.e_2(
   c = "com.syrevel.family.ui.dialog.AppDialogManager$resumeDialogTask$1",
   f = "AppDialogManager.kt",
   l = {41},
   m = "invokeSuspend"
)
public final class ResumeDialogTask extends ga.j_2 implements Function2 {

    public int label;
    public final MainActivity activity;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = fa.a_2.COROUTINE_SUSPENDED;
        boolean hasPendingTasks;
        switch(this.label) {
        case 0:
            aa.q_2.b(result);
            // The label becomes 1 even when the flag is clear; in that case the method goes
            // straight on to the pending check without suspending.
            this.label = 1;
            // Only process the queue once per pending resume
            if (FlowDispatcher.initialized) {
                // Clearing the flag before processNext means another resume task that starts while
                // this one is suspended finds it false and skips processing.
                FlowDispatcher.initialized = false;
                result = FlowDispatcher.processNext(this.activity, this);
                // Any result other than the suspension value is replaced by Unit, so only a
                // suspension is returned early.
                if (result != suspended) {
                    result = Unit.INSTANCE;
                }

                if (result == suspended) {
                    return suspended;
                }
            }
            break;
        case 1:
            aa.q_2.b(result);
            break;
        default:
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        // This check runs both on the direct path and after a resumption at label 1. A null deque
        // counts as empty: null or size 0 gives false, and size 3 gives true.
        LinkedBlockingDeque pendingTasks = FlowDispatcher.pendingTasks;
        if (pendingTasks != null && pendingTasks.size() > 0) {
            hasPendingTasks = true;
        } else {
            hasPendingTasks = false;
        }

        if (hasPendingTasks) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }

        return Unit.INSTANCE;
    }

    public ResumeDialogTask(MainActivity activity, ea.d_2<? super ResumeDialogTask> continuation) {
        super(2, (ea.d_2) continuation);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> continuation) {
        return (ea.d_2<Unit>) (ea.d_2) new ResumeDialogTask(this.activity, (ea.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResumeDialogTask) (Object) this.create(scope, (ea.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

}
