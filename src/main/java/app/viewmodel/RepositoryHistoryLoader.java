/*
 * Suspend lambda that loads the place history for historyId and caches it. It hands a
 * HistoryWayFetcher to ApiClient.request, and on a response code of 0 copies the data into a new
 * list and posts it to the owner's history LiveData. The same list is stored in the
 * HistoryRecord's items and its KeyValueStore, and when it is not empty, Clock.now is saved as the
 * record's timestamp in the same two places. Any other code leaves the LiveData, record and store
 * unchanged.
 */
package app.viewmodel;

import api.ApiClient;
import api.ApiResponse;
import app.prefs.HistoryRecord;
import app.prefs.KeyValueStore;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import strings.StringDecoder;
import time.Clock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* compiled from: RepositoryViewModel.kt */
@DebugMetadata(c = "com.syrevel.family.vm.RepositoryViewModel$getHistoryWay$1", f = "RepositoryViewModel.kt", l = {410}, m = "invokeSuspend")
public final class RepositoryHistoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final long historyId;
    public final RepositoryViewModel owner;
    public final HistoryRecord historyState;

    @Override
    public final Object invoke(Object value, Object param) {
        return ((RepositoryHistoryLoader) (Object) create((CoroutineScope) value, (Continuation) param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // The fetcher gets a null continuation; ApiClient.request is expected to supply the
            // service and continuation when it runs it.
            HistoryWayFetcher fetcher = new HistoryWayFetcher(historyId, null);
            this.label = 1;
            result = ApiClient.request(true, fetcher, this);
            if (result == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // After either path, result holds the ApiResponse returned by ApiClient.request.
        ApiResponse response = (ApiResponse) result;
        // Only code 0 counts as success; any other code changes nothing.
        if (response.getCode() == 0) {
            List list = (List) response.getData();
            // Null data becomes an empty list, and the ArrayList constructor copies the elements,
            // so the cached list is separate from the response's list.
            ArrayList historyList = new ArrayList((Collection) (list == null ? java.util.Collections.emptyList() : list));
            owner.getHistory().postValue(historyList);
            HistoryRecord historyRecord = this.historyState;
            historyRecord.items = historyList;
            String key = StringDecoder.decode("", "");
            KeyValueStore store = historyRecord.store;
            // An empty result is still stored, replacing any previously cached list.
            store.put(historyList, key);
            // The timestamp moves only for a non-empty list, so an empty response keeps the
            // previous time.
            if (historyList.size() > 0) {
                // One Clock.now value updates the record field and is also written to the store
                // under the second key.
                long timestamp = historyRecord.timestamp = Clock.now();
                String key2 = StringDecoder.decode("", "");
                store.put(timestamp, key2);
            }
        }
        return Unit.INSTANCE;
    }

    public RepositoryHistoryLoader(long l, RepositoryViewModel repositoryViewModel, HistoryRecord historyRecord, Continuation<? super RepositoryHistoryLoader> continuation) {
        super(2, (Continuation) continuation);
        this.historyId = l;
        this.owner = repositoryViewModel;
        this.historyState = historyRecord;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> param) {
        // The copy carries the id, owner and record; its label starts at 0.
        return (Continuation<Unit>) (Continuation) new RepositoryHistoryLoader(this.historyId, this.owner, this.historyState, (Continuation) param);
    }
}
