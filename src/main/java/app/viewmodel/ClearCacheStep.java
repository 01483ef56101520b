/*
 * Wraps a single ApiService.getTimestamp call as a two-argument suspend function and returns its
 * result unchanged. invoke receives the service, create stores it in scope on a fresh copy, and
 * invokeSuspend calls getTimestamp on that copy. ClearCacheJob builds an instance with a null
 * completion that acts only as a template, and create makes the working copy.
 */
package app.viewmodel;

import api.ApiService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "", f = "RepositoryViewModel.kt", l = 212, m = "invokeSuspend")
public final class ClearCacheStep extends SuspendLambda implements Function2<Object, Object, Object> {
   public int label;
   /**
    * Holds the ApiService passed to invoke. Only create sets it, so running invokeSuspend on the
    * template itself would read null.
    */
   public Object scope;

   @Override
   public final Object invoke(Object service, Object continuation) {
      return ((ClearCacheStep)(Object)this.create((ApiService)service, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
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
            // After resuming, the value delivered to the continuation is the getTimestamp result,
            // and it is returned as-is.
            return result;
         }
      } else {
         ResultKt.throwOnFailure(result);
         ApiService service = (ApiService)this.scope;
         this.label = 1;
         // Yields either the getTimestamp value or COROUTINE_SUSPENDED, and both are returned, so
         // the caller gets the value now or later through resume.
         result = service.getTimestamp(this);
         return result == suspended ? suspended : result;
      }
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      ClearCacheStep step = new ClearCacheStep((Continuation)completion);
      // Binding the service on the copy keeps the template unbound, so it can be reused.
      step.scope = value;
      return (Continuation<Unit>)(Continuation)step;
   }

   public ClearCacheStep(Continuation<? super ClearCacheStep> completion) {
      super(2, (Continuation)completion);
   }
}
