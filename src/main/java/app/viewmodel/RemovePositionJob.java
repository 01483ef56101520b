/*
 * Removes a followed location in three steps: it asks the server to cancel the follow, looks the
 * place up in the local database by the same id, and deletes it and posts it to the view model's
 * current place. The lookup happens only on a zero response code. Four resume states (step 0 to 3)
 * split the work at each suspending call: the request, findById and delete. Across suspensions the
 * locals are parked in the repo, response and item fields, whose meaning changes by step. A
 * non-zero code ends the job with no database change, and a missing place skips both the delete
 * and the post.
 */
package app.viewmodel;

import api.ApiClient;
import api.ApiResponse;
import app.database.LocationDao;
import app.model.Place;
import com.syrevel.family.db.RoomMr;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "com.syrevel.family.vm.RepositoryViewModel$removePosition$1",
   f = "RepositoryViewModel.kt",
   l = {342, 343, 344},
   m = "invokeSuspend"
)
public final class RemovePositionJob extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the LocationDao during steps 1 and 2, then the ApiResponse during step 3.
   public Object repo;
   // Holds the ApiResponse during step 2, then the view model during step 3.
   public Object response;
   // Holds the view model during step 2, then the Place being deleted during step 3.
   public Object item;
   // Resume state: 0 at start, 1 after the request, 2 after findById, 3 after delete.
   public int step;
   public final long position;
   public final RepositoryViewModel viewModel;

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((RemovePositionJob)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int step = this.step;
      long position = this.position;
      Place place;
      RepositoryViewModel viewModel;
      ApiResponse response;
      LocationDao dao;
      // leaves with the removed place looked up in the local database
      lookup: {
         if (step != 0) {
            if (step != 1) {
               if (step != 2) {
                  if (step != 3) {
                     throw new IllegalStateException(StringDecoder.decode("", ""));
                  }
                  // Step 3: delete has finished, so only posting the deleted place remains. This
                  // mirrors the non-suspended path at the end of the method.
                  place = (Place)this.item;
                  viewModel = (RepositoryViewModel)this.response;
                  ResultKt.throwOnFailure(result);
                  viewModel.getCurrentPlace().postValue(place);
                  return Unit.INSTANCE;
               }
               // Step 2: findById's value is in result, so the fields are restored and control
               // jumps past the block to handle the place.
               viewModel = (RepositoryViewModel)this.item;
               response = (ApiResponse)this.response;
               dao = (LocationDao)this.repo;
               ResultKt.throwOnFailure(result);
               break lookup;
            }
            dao = (LocationDao)this.repo;
            ResultKt.throwOnFailure(result);
         } else {
            ResultKt.throwOnFailure(result);
            // The dao is fetched once and saved into repo, so later steps reuse the same instance.
            dao = RoomMr.Companion.getInstance().locationDao();
            RemovePositionFetch request = new RemovePositionFetch(position, null);
            this.repo = dao;
            this.step = 1;
            Object sent = ApiClient.request(true, request, this);
            if (sent == suspended) {
               return suspended;
            }
            result = sent;
         }
         response = (ApiResponse)result;
         // Any non-zero code, for example 1, ends the job here without touching the database or
         // the view model.
         if (response.getCode() != 0) {
            return Unit.INSTANCE;
         }
         // The lookup key is the same position used in the request, boxed as a Long.
         Long id = new Long(position);
         this.repo = dao;
         this.response = response;
         viewModel = this.viewModel;
         this.item = viewModel;
         this.step = 2;
         Object found = dao.findById(id, this);
         if (found == suspended) {
            return suspended;
         }
         result = found;
      }
      place = (Place)result;
      if (place != null) {
         // The fields are reassigned before delete so that a resume at step 3 can recover the view
         // model and the place.
         this.repo = response;
         this.response = viewModel;
         this.item = place;
         this.step = 3;
         if (dao.delete(place, this) == suspended) {
            return suspended;
         }
         // Reached only when delete completed without suspending.
         viewModel.getCurrentPlace().postValue(place);
      }
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new RemovePositionJob(this.position, this.viewModel, (Continuation)completion));
   }

   public RemovePositionJob(long position, RepositoryViewModel viewModel, Continuation<? super RemovePositionJob> completion) {
      super(2, (Continuation)completion);
      this.position = position;
      this.viewModel = viewModel;
   }
}
