package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that destroys one ad (a SplashAdLoader2, or the ad AdCallbackDelegate handles).
 */
public final class DestroyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final BaseAd loader;

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each invoke builds a fresh instance bound to the same loader and runs it at once with Unit
      // as the result.
      return ((DestroyCoroutine) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure($result);
      this.loader.destroy();
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
      return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new DestroyCoroutine(this.loader, completion);
   }

   public DestroyCoroutine(BaseAd loader, kotlin.coroutines.Continuation $completion) {
      super(2, $completion);
      this.loader = loader;
   }
}
