/*
 * Single-step coroutine body that destroys the held ad when it runs. invoke builds a fresh copy
 * bound to the given continuation and runs it at once. invokeSuspend rethrows a failed result,
 * otherwise calls destroy, and completes without suspending. AdListenerWrapper.onAdLoaded2
 * launches it for its kind 0 target on the main dispatcher, right after recording the close.
 */
package ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Calls destroy on the ad (an AdController, a SplashAdLoader2) when run. AdCallbackDelegate launches it on the main dispatcher
 * after a load is handled.
 */
public final class DestroyCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final BaseAd banner;

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		return ((DestroyCoroutine)(Object)create(obj, (Continuation<?>)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(object);
		this.banner.destroy();
		return Unit.INSTANCE;
	}

	@Override
	@NotNull
	public final Continuation<Unit> create(Object object, @NotNull Continuation<?> observer2)
	{
		// create ignores its receiver argument and copies only the ad, so every run destroys that
		// same object.
		return (Continuation<Unit>)(Continuation)new DestroyCoroutine(this.banner, observer2);
	}

	public DestroyCoroutine(BaseAd bannerAdLoader, Continuation observer2)
	{
		super(2, observer2);
		this.banner = bannerAdLoader;
	}
}
