/*
 * Runs as a coroutine body that sends one request through ApiClient.request using a
 * ClearCacheStep, then finishes with Unit without looking at the reply. The label field drives a
 * two-state resume: state 0 builds and sends the step, and state 1 is the re-entry after the
 * request suspended.
 */
package app.viewmodel;

import api.ApiClient;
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

@DebugMetadata(c = "", f = "RepositoryViewModel.kt", l = 212, m = "invokeSuspend")
public final class ClearCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Resume state: 0 before the request is sent, 1 once it has been handed to ApiClient.request.
    * Any other value makes invokeSuspend throw.
    */
   public int label;

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Builds a fresh instance through create, so each call starts at label 0, then runs it at
      // once with Unit as the initial result.
      return ((ClearCacheJob)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int label = this.label;
      if (label != 0) {
         if (label != 1) {
            // Reached only if label holds a value this class never writes.
            throw new IllegalStateException(StringDecoder.decode("", ""));
         }

         // Rethrows a failure delivered on resume, so an error from the request propagates instead
         // of completing with Unit.
         ResultKt.throwOnFailure(result);
      } else {
         ResultKt.throwOnFailure(result);
         ClearCacheStep step = new ClearCacheStep(null);
         // Set before the call so that, if the request suspends, the later resume lands in the
         // label 1 branch rather than sending again.
         this.label = 1;
         // COROUTINE_SUSPENDED means the request will resume this object later, and returning it
         // passes the suspension up to the caller.
         if (ApiClient.request(step, this) == suspended) {
            return suspended;
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      // The scope argument is ignored because the job carries no captured state.
      return (Continuation<Unit>)(Continuation)(new ClearCacheJob((Continuation)completion));
   }

   public ClearCacheJob(Continuation<? super ClearCacheJob> completion) {
      // Arity 2 matches Function2: the scope plus the continuation.
      super(2, (Continuation)completion);
   }
}
