/*
 * Forwards a prebuilt UserProfileRequest to ApiService.modifyAccount and returns the reply
 * unchanged. The request is fixed at construction and carried into each working copy made by
 * create, while the service arrives through invoke and is kept in scope. UpdateCacheSizeJob builds
 * one with a null completion, hands it to ApiClient.request, and checks the reply's code.
 */
package app.viewmodel;

import api.ApiService;
import app.model.UserProfileRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "", f = "RepositoryViewModel.kt", l = 260, m = "invokeSuspend")
public final class UpdateCacheSizeStep extends SuspendLambda implements Function2<Object, Object, Object> {
   public int label;
   public Object scope;
   /**
    * Built by UpdateCacheSizeJob from the display name and size. The same object is shared by the
    * template and every copy create makes.
    */
   public final UserProfileRequest request;

   @Override
   public final Object invoke(Object service, Object continuation) {
      return ((UpdateCacheSizeStep)(Object)this.create((ApiService)service, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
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
         this.label = 1;
         // Returns either the reply or COROUTINE_SUSPENDED, and the label 1 branch returns the
         // delivered reply when resumed.
         result = service.modifyAccount(this.request, this);
         return result == suspended ? suspended : result;
      }
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      UpdateCacheSizeStep step = new UpdateCacheSizeStep(this.request, (Continuation)completion);
      // Set on the copy only, so the template's scope stays null.
      step.scope = value;
      return (Continuation<Unit>)(Continuation)step;
   }

   public UpdateCacheSizeStep(UserProfileRequest request, Continuation<? super UpdateCacheSizeStep> completion) {
      super(2, (Continuation)completion);
      this.request = request;
   }
}
