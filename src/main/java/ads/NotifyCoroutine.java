/*
 * Tells the ad's listener that the ad has loaded, passing its event, on whatever dispatcher the
 * coroutine is launched with.
 */
package ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import adlistener.AdListenerBase;

import org.jetbrains.annotations.NotNull;

public final class NotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final BaseAd ad;

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		return ((NotifyCoroutine)(Object)create(obj, (Continuation<?>)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(object);
		AdListenerBase adCallback = this.ad.callback;
		// With no callback attached the notice is dropped, and the coroutine still completes
		// normally.
		if (adCallback != null)
		{
			adCallback.onLoaded(this.ad.event);
		}

		return Unit.INSTANCE;
	}

	@Override
	@NotNull
	public final Continuation<Unit> create(Object object, @NotNull Continuation<?> observer2)
	{
		// Each create copies only the ad, so a new instance runs independently for the given
		// completion.
		return (Continuation<Unit>)(Continuation)new NotifyCoroutine(ad, observer2);
	}

	public NotifyCoroutine(BaseAd ad, Continuation observer2)
	{
		super(2, observer2);
		this.ad = ad;
	}
}
