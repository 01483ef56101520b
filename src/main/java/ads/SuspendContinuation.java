/*
 * Continuation state for the suspending AdPool.acquire call. invokeSuspend stores the resumed
 * result and sets the sign bit of label, which marks the call as a resumption. It then re-enters
 * acquire with false and itself, so acquire can continue from the saved label.
 */
package ads;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public AdPool L$0;
    public Object result;
    public int label;
    public final AdPool this$0;

    public SuspendContinuation(AdPool $receiver, Continuation continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdPool.acquire(this.this$0, false, this);
    }
}
