package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that destroys one SplashAdLoader2.
 */
public final class DestroyCoroutine extends ga.j_2 implements Function2 {
   public final SplashAdLoader2 loader;

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each invoke builds a fresh instance bound to the same loader and runs it at once with Unit
      // as the result.
      return ((DestroyCoroutine) (Object) this.create((hd.f0_2) scope, (ea.d_2) continuation)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      fa.a_2 coroutineSuspended = fa.a_2.COROUTINE_SUSPENDED;
      aa.q_2.b($result);
      this.loader.destroy();
      return Unit.a;
   }

   @Override
   @NotNull
   public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> completion) {
      return (ea.d_2<Unit>) (ea.d_2) new DestroyCoroutine(this.loader, completion);
   }

   public DestroyCoroutine(SplashAdLoader2 loader, ea.d_2 $completion) {
      super(2, $completion);
      this.loader = loader;
   }
}
