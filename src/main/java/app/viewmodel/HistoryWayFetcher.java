package app.viewmodel;

import api.ApiService;
import app.model.UserId;
import coroutines.Continuation2;
import strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* compiled from: RepositoryViewModel.kt */
@ga.e_2(c = "com.syrevel.family.vm.RepositoryViewModel$getHistoryWay$1$1", f = "RepositoryViewModel.kt", l = {410}, m = "invokeSuspend")
public final class HistoryWayFetcher extends ga.j_2 implements Function2 {
    public int label;
    // The service this call runs on, set in create.
    public Object scope;
    public final long historyId;

    @Override
    public final Object invoke(Object value, Object param) {
        return ((HistoryWayFetcher) (Object) create((ApiService) value, (Continuation2) param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        fa.a_2 coroutineSuspended = fa.a_2.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            aa.q_2.b(result);
        } else {
            aa.q_2.b(result);
            ApiService apiService = (ApiService) this.scope;
            UserId userId = new UserId(this.historyId);
            this.label = 1;
            result = apiService.getPlaceHistory(userId, this);
            if (result == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        return result;
    }

    public HistoryWayFetcher(long l, Continuation2<? super HistoryWayFetcher> continuation) {
        super(2, (Continuation2) continuation);
        this.historyId = l;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> param) {
        HistoryWayFetcher fetcher = new HistoryWayFetcher(this.historyId, (Continuation2) param);
        fetcher.scope = value;
        return (Continuation2<Unit>) (Continuation2) fetcher;
    }
}
