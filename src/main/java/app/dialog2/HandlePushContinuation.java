/*
 * Holds the state of AppDialogImpl.handlePush across its suspension points: the activity, a long
 * value, the last result and a label word. On resumption, invokeSuspend stores the result and
 * re-enters handlePush with this object as its continuation.
 */
package app.dialog2;

import com.syrevel.family.ui.MainActivity;

import org.jetbrains.annotations.NotNull;

@ga.e_2(
   c = "com.syrevel.family.ui.dialog.AppDialogImpl",
   f = "AppDialogImpl.kt",
   l = {315, 323},
   m = "handlePush"
)
public final class HandlePushContinuation extends ga.c_2 {

    public MainActivity activity;
    public long longValue;
    public Object result;
    public int labelBits;
    public final AppDialogImpl owner;

    public HandlePushContinuation(AppDialogImpl owner, ea.d_2<? super HandlePushContinuation> continuation) {
        super((ea.d_2) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, e.g. 1
        // becomes 0x80000001.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.handlePush(null, null, this);
    }

}
