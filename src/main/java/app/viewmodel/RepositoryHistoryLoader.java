package app.viewmodel;

import api.ApiClient;
import api.ApiResponse;
import app.prefs.HistoryRecord;
import app.prefs.PreferenceStore;
import collections.EmptyLists;
import collections.ListUtilsKt;
import coroutines.Continuation2;
import strings.StringDecoder;
import time.Clock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* compiled from: RepositoryViewModel.kt */
@ga.e_2(c = "com.syrevel.family.vm.RepositoryViewModel$getHistoryWay$1", f = "RepositoryViewModel.kt", l = {410}, m = "invokeSuspend")
public final class RepositoryHistoryLoader extends ga.j_2 implements Function2 {
    public int label;
    public final long historyId;
    public final RepositoryViewModel owner;
    public final HistoryRecord historyState;

    @Override
    public final Object invoke(Object value, Object param) {
        return ((RepositoryHistoryLoader) (Object) create((hd.f0_2) value, (Continuation2) param)).invokeSuspend(Unit.INSTANCE);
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
            HistoryWayFetcher fetcher = new HistoryWayFetcher(historyId, null);
            this.label = 1;
            result = ApiClient.request(true, fetcher, this, 6);
            if (result == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        ApiResponse response = (ApiResponse) result;
        if (response.getCode() == 0) {
            List list = (List) response.getData();
            ArrayList historyList = ListUtilsKt.toMutableList((Collection) (list == null ? EmptyLists.INSTANCE : list));
            owner.history.k(historyList);
            HistoryRecord historyRecord = this.historyState;
            historyRecord.items = historyList;
            String key = StringDecoder.decode("", "");
            PreferenceStore store = historyRecord.store;
            store.put(historyList, key);
            if (historyList.size() > 0) {
                long timestamp = historyRecord.timestamp = Clock.now();
                String key2 = StringDecoder.decode("", "");
                store.put(timestamp, key2);
            }
        }
        return Unit.INSTANCE;
    }

    public RepositoryHistoryLoader(long l, RepositoryViewModel repositoryViewModel, HistoryRecord historyRecord, Continuation2<? super RepositoryHistoryLoader> continuation) {
        super(2, (Continuation2) continuation);
        this.historyId = l;
        this.owner = repositoryViewModel;
        this.historyState = historyRecord;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> param) {
        return (Continuation2<Unit>) (Continuation2) new RepositoryHistoryLoader(this.historyId, this.owner, this.historyState, (Continuation2) param);
    }
}
