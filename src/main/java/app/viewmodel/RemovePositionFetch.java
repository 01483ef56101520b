/*
 * Turns a position number into a LocationId, calls ApiService.cancelFollow with it, and returns
 * the service's reply unchanged. The position is fixed at construction and copied into each
 * working instance made by create, while the service arrives through invoke and is kept in scope.
 * RemovePositionJob builds one with a null completion, passes it to ApiClient.request, and reads
 * the result as an ApiResponse.
 */
package app.viewmodel;

import api.ApiService;
import app.model.LocationId;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.syrevel.family.vm.RepositoryViewModel$removePosition$1$1", f = "RepositoryViewModel.kt", l = 342, m = "invokeSuspend")
public final class RemovePositionFetch extends SuspendLambda implements Function2<Object, Object, Object> {
   public int label;
   public Object scope;
   /**
    * Copied into every instance create makes, so the template and the running copy target the same
    * id.
    */
   public final long position;

   @Override
   public final Object invoke(Object service, Object continuation) {
      return ((RemovePositionFetch)(Object)this.create((ApiService)service, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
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
         // For example, position 42 becomes new LocationId(42) in the call.
         LocationId locationId = new LocationId(this.position);
         this.label = 1;
         result = service.cancelFollow(locationId, this);
         // Returns either the reply or COROUTINE_SUSPENDED, and on a later resume the label 1
         // branch returns the delivered reply.
         return result == suspended ? suspended : result;
      }
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      RemovePositionFetch fetch = new RemovePositionFetch(this.position, (Continuation)completion);
      fetch.scope = value;
      return (Continuation<Unit>)(Continuation)fetch;
   }

   public RemovePositionFetch(long position, Continuation<? super RemovePositionFetch> completion) {
      super(2, (Continuation)completion);
      this.position = position;
   }
}
