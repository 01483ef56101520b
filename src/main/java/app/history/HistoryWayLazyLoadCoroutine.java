/*
 * Runs the lazy-load step of HistoryWayActivity as a coroutine body that never suspends. It reads
 * a long from the activity's intent, sets the activity's scaleFactor, logs an analytics event and
 * asks the view model for the place list. It then loads history for that id: from a HistoryRecord
 * built for the id when its timestamp is under a minute old, otherwise by launching a
 * RepositoryHistoryLoader on the IO dispatcher in the view model's scope.
 */
package app.history;

import androidx.lifecycle.ViewModelKt;

import app.context.CallerLog;
import app.analytics.Analytics;
import app.prefs.HistoryRecord;
import app.ui.ViewUtils;
import app.viewmodel.RepositoryHistoryLoader;
import app.viewmodel.RepositoryViewModel;

import com.syrevel.family.ui.HistoryWayActivity;

import strings.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

import time.Clock;

@DebugMetadata(c = "com.syrevel.family.ui.HistoryWayActivity$lazyLoad$1", f = "HistoryWayActivity.kt", l = {}, m = "invokeSuspend")
public final class HistoryWayLazyLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryWayActivity activity;

    public HistoryWayLazyLoadCoroutine(HistoryWayActivity activity, Continuation<? super HistoryWayLazyLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Each start of the coroutine gets a fresh instance bound to the same activity.
        return (Continuation<Unit>) (Continuation) new HistoryWayLazyLoadCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope argument, so the body depends only on the stored activity.
        return ((HistoryWayLazyLoadCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HistoryWayActivity historyWayActivity = this.activity;
        // Defaults to 0 when the intent carries no such extra, and that 0 is then used as the id
        // for both the record and the loader.
        long longExtra = historyWayActivity.getIntent().getLongExtra(StringDecoder.decode("", ""), 0L);
        // Measured width minus 6 dp, divided by 2880; for example, a 1080 px width with 6 dp worth
        // 18 px gives 1062 / 2880 ≈ 0.369.
        historyWayActivity.scaleFactor = ((double) ((Number) historyWayActivity.measuredWidth.getValue()).intValue() - ViewUtils.dpToPx(historyWayActivity, 6)) / 2880;
        Analytics.logCustomEvent(StringDecoder.decode("", ""));
        historyWayActivity.getViewModel().fetchPlaceList();
        RepositoryViewModel viewModel = historyWayActivity.getViewModel();
        viewModel.getClass();

        HistoryRecord record = new HistoryRecord(longExtra);

        // Reuse the cached history if it is less than a minute old
        if (Clock.now() - record.timestamp < 60000L) {
            String tag = CallerLog.TAG;
            CallerLog.logWithCaller(StringDecoder.decode("",
                    ""));
            viewModel.getHistory().postValue(record.items);
        } else {
            // The loader receives the id, the view model and the stale record, and this method
            // returns before the loader finishes.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RepositoryHistoryLoader(longExtra, viewModel, record, null));
        }
        return Unit.INSTANCE;
    }
}
