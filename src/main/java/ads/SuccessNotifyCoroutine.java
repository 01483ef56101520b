/*
 * Reports a successful load to the owner placement's load listener, passing OM_SUCCESS with the
 * loaded AdEvent, from whatever dispatcher the coroutine is launched on.
 */
package ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import listener.AdLoadListener;
import model.AdErrorCode2;
import model.AdEvent;

import org.jetbrains.annotations.NotNull;

public final class SuccessNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final AdPlacement owner;
	public final AdEvent result;

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		return ((SuccessNotifyCoroutine)(Object)create(obj, (Continuation<?>)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(object);
		AdLoadListener listener = this.owner.loadListener;
		// The listener is read when the coroutine runs, not when it is created, so a listener set
		// or cleared in between is the one that counts; a null listener drops the result.
		if (listener != null)
		{
			listener.onLoadResult(AdErrorCode2.OM_SUCCESS, result);
		}

		return Unit.INSTANCE;
	}

	@Override
	@NotNull
	public final Continuation<Unit> create(Object object, @NotNull Continuation<?> observer2)
	{
		// create keeps the owner and the event, so a fresh instance reports the same result.
		return (Continuation<Unit>)(Continuation)new SuccessNotifyCoroutine(this.owner, result, observer2);
	}

	public SuccessNotifyCoroutine(AdPlacement owner, AdEvent result, Continuation observer2)
	{
		super(2, observer2);
		this.owner = owner;
		this.result = result;
	}
}
