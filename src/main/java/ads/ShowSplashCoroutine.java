/*
 * Coroutine body that shows a splash ad on a BaseAd. It cancels the current impression timer, then
 * schedules a new Timer that runs TimeoutTask2 after showTimeoutMillis. Only then does it ask the
 * adapter whether it is ready to show in the activity, reporting show failure -20012 if not. It
 * finishes without suspending.
 */
package ads;

import android.app.Activity;

import java.util.Timer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class ShowSplashCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final AdAdapter $adapter;
    public final BaseAd this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Function2 entry point: builds a fresh copy bound to the given continuation and runs it
        // with Unit.
        return ((ShowSplashCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        // The suspended marker is fetched but not returned, because nothing here suspends.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        BaseAd $this$launchAdOperation = this.this$0;
        $this$launchAdOperation.cancelImpressionTimer();
        // A new Timer is made for each show, since a cancelled java.util.Timer throws
        // IllegalStateException on schedule.
        $this$launchAdOperation.impressionTimer = new Timer();
        $this$launchAdOperation.impressionTimer.schedule(new ads.TimeoutTask2($this$launchAdOperation), $this$launchAdOperation.showTimeoutMillis);
        // A false answer is reported as show failure -20012; the timer scheduled above is not
        // touched here.
        boolean loadSuccess = this.$adapter.isReadyToShow(this.$activity);
        if (!loadSuccess) {
            $this$launchAdOperation.reportShowFailure(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }

    public ShowSplashCoroutine(BaseAd $this$launchAdOperation, AdAdapter $adapter, Activity $activity, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, continuation);
        this.this$0 = $this$launchAdOperation;
        this.$adapter = $adapter;
        this.$activity = $activity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> completion) {
        AdAdapter $adapter = this.$adapter;
        Activity $activity = this.$activity;
        ShowSplashCoroutine showSplashCoroutine = new ShowSplashCoroutine(this.this$0, $adapter, $activity, completion);
        return (Continuation<Unit>) (Continuation) showSplashCoroutine;
    }
}
