/*
 * Loads the share member list from the server and posts the members whose state is not 3 to the
 * view model's shared user list. It then mirrors that list into the local route table by clearing
 * the table and inserting the filtered members. When the server answers with a nonzero code, it
 * reads the local table instead and posts the same filter of it. Each suspending step (request,
 * clearAll, insertRoutes, getAll) saves what later steps need in holder, result and filtered, then
 * advances stage. The labelled blocks let a resumed run jump past finished steps.
 */
package app.viewmodel;

import api.ApiClient;
import api.ApiResponse;
import app.database.RouteDao;
import app.model.ShareMember;
import strings.StringDecoder;
import com.syrevel.family.db.RoomMr;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "", f = "RepositoryViewModel.kt", l = {222,
        226, 227, 229}, m = "invokeSuspend")
public final class FilteredListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 at start, 1 after the remote request, 2 after clearAll, 3 after insertRoutes, 4 after
    // getAll.
    public int stage;
    public final RepositoryViewModel viewModel;
    // holder is the DAO in stages 1 to 3 and the response in stage 4. result is the response in
    // stages 2 and 3 and the view model in stage 4.
    public Object holder;
    public Object result;
    public ArrayList filtered;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FilteredListLoader) (Object) create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        RepositoryViewModel owner = viewModel;
        // A resumed stage skips the steps that are already done.
        loadLocal: {
            ApiResponse response;
            RouteDao dao;
            saveRemote: {
                ArrayList active;
                clearLocal: {
                    switch (stage) {
                        // State: Fetch Members List
                        case 0:
                            ResultKt.throwOnFailure(input);
                            // The DAO is fetched before the request and parked in holder, because
                            // stage 1 resumes without it.
                            dao = RoomMr.companion.getInstance().getFileDao();

                            FetchListCall fetch = new FetchListCall(null);
                            holder = dao;
                            stage = 1;
                            // If this suspends, the response or its failure comes back as input at
                            // stage 1.
                            Object remote = ApiClient.request(fetch, this);

                            if (remote == suspended) return suspended;
                            input = remote;
                            break;
                        case 1:
                            dao = (RouteDao) holder;
                            ResultKt.throwOnFailure(input);
                            break;
                        case 2:
                            active = filtered;
                            response = (ApiResponse) result;
                            dao = (RouteDao) holder;
                            ResultKt.throwOnFailure(input);
                            // Resuming after clearAll goes straight to the insert, with the
                            // filtered list and response restored from the fields.
                            break clearLocal;
                        case 3:
                            response = (ApiResponse) result;
                            dao = (RouteDao) holder;
                            ResultKt.throwOnFailure(input);
                            // Resuming after insertRoutes goes to the code check, which is 0 on
                            // this path, so the task ends.
                            break saveRemote;
                        case 4:
                            owner = (RepositoryViewModel) result;
                            ResultKt.throwOnFailure(input);
                            // Resuming after getAll goes straight to filtering the cached rows
                            // held in input.
                            break loadLocal;
                        default:
                            throw new IllegalStateException(StringDecoder.decode("", ""));
                    }

                    response = (ApiResponse) input;
                    // A nonzero code skips the remote data entirely and falls through to the cache
                    // path.
                    if (response.getCode() != 0) break saveRemote;

                    List<ShareMember> list = (List<ShareMember>) response.getData();
                    // Null data counts as empty, so an empty list is posted and the table is still
                    // cleared and given no rows.
                    if (list == null) list = new ArrayList<ShareMember>();

                    Iterable<ShareMember> stream = list;
                    List<ShareMember> activeList = new ArrayList<ShareMember>();

                    for (ShareMember item : stream) {
                        // Members in state 3 are dropped; for example, states 1, 3, 2 leave two
                        // members.
                        if (item.getState() != 3) {
                            activeList.add(item);
                        }
                    }

                    active = new ArrayList<ShareMember>(activeList);
                    // The filtered list is posted before any database work, so a later failure in
                    // clearAll or insertRoutes does not undo what was posted.
                    owner.getSharedUserList().postValue(active);

                    holder = dao;
                    result = response;
                    filtered = active;
                    stage = 2;
                    // Clearing first means rows missing from the new server list do not stay in
                    // the table.
                    if (dao.clearAll(this) == suspended) return suspended;
                }
                holder = dao;
                result = response;
                // filtered is not needed after the insert resumes, because only the response and
                // DAO are read at stage 3.
                filtered = null;
                stage = 3;
                if (dao.insertRoutes(active, this) == suspended) return suspended;
            }
            // Reached both after a successful insert and directly from a nonzero code; only the
            // nonzero case goes on to read the cache.
            if (response.getCode() == 0) {
                return Unit.INSTANCE;
            }

            // The remote list failed, so the cached members are shown instead
            holder = response;
            result = owner;
            stage = 4;
            input = dao.getAll(this);
            if (input == suspended) return suspended;
        }

        List<ShareMember> recovered = (List<ShareMember>) input;
        // A null result from getAll is treated as an empty list, so an empty list is posted.
        if (recovered == null) recovered = new ArrayList<ShareMember>();

        Iterable<ShareMember> streamRec = recovered;
        List<ShareMember> activeRec = new ArrayList<ShareMember>();

        for (ShareMember item : streamRec) {
            if (item.getState() != 3) {
                activeRec.add(item);
            }
        }

        ArrayList filteredRec = new ArrayList<ShareMember>(activeRec);
        owner.getSharedUserList().postValue(filteredRec);
        return Unit.INSTANCE;
    }

    public FilteredListLoader(RepositoryViewModel repository, Continuation<? super FilteredListLoader> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = repository;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        // The coroutine scope value is ignored; only the view model carries over into the new
        // instance.
        return (Continuation<Unit>) (Continuation) new FilteredListLoader(this.viewModel, (Continuation<Object>) continuation);
    }
}
