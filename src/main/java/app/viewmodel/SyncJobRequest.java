/*
 * Builds a FeedbackRequest from keyword and category, passes it to ApiService.sendFeedback, and
 * returns the service's reply without looking at it. The strings are fixed at construction and
 * copied by create into a working instance, while the service arrives through invoke and is held
 * in scope. SyncJob passes an instance to ApiClient.request and checks the code of the reply.
 */
package app.viewmodel;

import api.ApiService;
import app.model.FeedbackRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "", f = "RepositoryViewModel.kt", l = 194, m = "invokeSuspend")
public final class SyncJobRequest extends SuspendLambda implements Function2<Object, Object, Object> {
   public int label;
   public Object scope;
   public final String keyword;
   public final String category;

   @Override
   public final Object invoke(Object service, Object continuation) {
      return ((SyncJobRequest)(Object)this.create((ApiService)service, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int label = this.label;
      if (label != 0) {
         if (label != 1) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
         } else {
            ResultKt.throwOnFailure(result);
            return result;
         }
      } else {
         ResultKt.throwOnFailure(result);
         ApiService service = (ApiService)this.scope;
         String category = this.category;
         String keyword = this.keyword;
         // The request object is built fresh on every run from the captured strings, so the
         // instance holds no request state between runs.
         FeedbackRequest request = new FeedbackRequest(keyword, category);
         this.label = 1;
         result = service.sendFeedback(request, this);
         // Returns the reply or COROUTINE_SUSPENDED, and when resumed the label 1 branch returns
         // the delivered reply.
         return result == suspended ? suspended : result;
      }
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      SyncJobRequest job = new SyncJobRequest(this.keyword, this.category, (Continuation)completion);
      // Only the working copy gets the service. The instance SyncJob built keeps scope null.
      job.scope = value;
      return (Continuation<Unit>)(Continuation)job;
   }

   public SyncJobRequest(String keyword, String category, Continuation<? super SyncJobRequest> completion) {
      super(2, (Continuation)completion);
      this.keyword = keyword;
      this.category = category;
   }
}
