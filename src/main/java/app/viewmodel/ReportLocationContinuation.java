/*
 * Runs ReportUtils.reportLocation once as a coroutine body launched by
 * LoadingViewModel.reportLocation, then returns Unit and drops the report's result.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.report.ReportUtils;
import strings.StringDecoder;

@DebugMetadata(c = "com.syrevel.family.vm.AddFriendsViewModel$reportLocation$1", f = "AddFriendsViewModel.kt", l = 26, m = "invokeSuspend")
public final class ReportLocationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the report call, 1 while it is suspended.
     */
    public int label;


    public ReportLocationContinuation(Continuation<? super ReportLocationContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object value,
                                           @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReportLocationContinuation((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object param1,
                               Object param2) {
        // Unlike the other bodies, this invoke builds the instance directly instead of through
        // create, with param2 as its completion; the scope argument is unused either way.
        return new ReportLocationContinuation((Continuation) param2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        // Any label other than 0 or 1 throws IllegalStateException.
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            // On resume the only check is for failure; a failed report rethrows, and a successful
            // value is ignored.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            ReportUtils reportUtils = ReportUtils.INSTANCE;
            // Set before the call so a suspension resumes in the label-1 branch.
            this.label = 1;
            if (reportUtils.reportLocation(this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
