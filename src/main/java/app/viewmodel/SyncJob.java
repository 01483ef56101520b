/*
 * Sends a keyword and category to the server through a SyncJobRequest run by ApiClient.request. On
 * a zero response code it posts true to the view model's submit result. Any other code leaves the
 * submit result untouched, so observers get no new value rather than false. The label field splits
 * sending (0) from resuming after a suspended request (1), and both paths meet at the response
 * check.
 */
package app.viewmodel;

import api.ApiClient;
import api.ApiResponse;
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

@DebugMetadata(c = "", f = "RepositoryViewModel.kt", l = 193, m = "invokeSuspend")
public final class SyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public int label;
   /**
    * Passed unchanged into the SyncJobRequest, which pairs it with category in a FeedbackRequest.
    */
   public final String keyword;
   public final String category;
   public final RepositoryViewModel viewModel;

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SyncJob)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int label = this.label;
      if (label != 0) {
         if (label != 1) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
         }

         // On resume, result already holds the ApiResponse the request delivered.
         ResultKt.throwOnFailure(result);
      } else {
         ResultKt.throwOnFailure(result);
         SyncJobRequest request = new SyncJobRequest(this.keyword, this.category, null);
         this.label = 1;
         // result is reused to carry the reply, so both branches reach the same check below.
         result = ApiClient.request(true, request, this);
         if (result == suspended) {
            return suspended;
         }
      }

      // For example, code 0 posts Boolean.TRUE, while code 500 returns Unit with nothing posted.
      if (((ApiResponse)result).getCode() == 0) {
         this.viewModel.getSubmitResult().postValue(Boolean.TRUE);
      }

      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      String category = this.category;
      RepositoryViewModel viewModel = this.viewModel;
      // Each run gets a copy carrying the same keyword, category and view model, starting at label
      // 0.
      return (Continuation<Unit>)(Continuation)(new SyncJob(this.keyword, category, viewModel, (Continuation)completion));
   }

   public SyncJob(String keyword, String category, RepositoryViewModel viewModel, Continuation<? super SyncJob> completion) {
      super(2, (Continuation)completion);
      this.keyword = keyword;
      this.category = category;
      this.viewModel = viewModel;
   }
}
