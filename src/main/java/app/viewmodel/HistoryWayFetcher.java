/*
 * Suspend lambda that asks an ApiService for the place history of one id and returns the raw
 * response unchanged. The service arrives as the first argument of invoke or create and is kept in
 * scope on the fresh copy. Label 0 wraps historyId in a UserId and calls getPlaceHistory; label 1
 * only checks the resumed result before returning it. RepositoryHistoryLoader builds one of these
 * and hands it to ApiClient.request.
 */
package app.viewmodel;

import api.ApiService;
import app.model.UserId;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* compiled from: RepositoryViewModel.kt */
@DebugMetadata(c = "com.syrevel.family.vm.RepositoryViewModel$getHistoryWay$1$1", f = "RepositoryViewModel.kt", l = {410}, m = "invokeSuspend")
public final class HistoryWayFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    // The service this call runs on, set in create.
    public Object scope;
    public final long historyId;

    @Override
    public final Object invoke(Object value, Object param) {
        // The first argument must be an ApiService, or the cast fails before any request is made.
        return ((HistoryWayFetcher) (Object) create((ApiService) value, (Continuation) param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            // Resumed after getPlaceHistory: after the failure check, result already holds the
            // response and is returned below.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            ApiService apiService = (ApiService) this.scope;
            UserId userId = new UserId(this.historyId);
            this.label = 1;
            result = apiService.getPlaceHistory(userId, this);
            if (result == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // The same return serves both paths, whether the API answered at once or after a
        // suspension.
        return result;
    }

    public HistoryWayFetcher(long l, Continuation<? super HistoryWayFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.historyId = l;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> param) {
        HistoryWayFetcher fetcher = new HistoryWayFetcher(this.historyId, (Continuation) param);
        // scope has to be set here, before invokeSuspend reads and casts it at label 0.
        fetcher.scope = value;
        return (Continuation<Unit>) (Continuation) fetcher;
    }
}
