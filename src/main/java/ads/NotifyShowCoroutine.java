/*
 * Coroutine body that tells a loader's callback its ad was shown, passing the loader's event.
 * callback is read when the coroutine runs, not when it is created. A loader whose destroy has run
 * in between, which in BannerAdLoader and SplashAdLoader clears callback, therefore produces no
 * notification. create copies the loader and adType into a new instance for each continuation, and
 * a run never suspends.
 */
package ads;

import adlistener.AdListenerBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import model.AdEvent;

import org.jetbrains.annotations.NotNull;

public final class NotifyShowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	public final BaseAd loader;
	public final int adType;

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((NotifyShowCoroutine) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object $result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure($result);
		AdListenerBase callback = this.loader.callback;
		if (callback != null) {
			AdEvent event = this.loader.event;
			callback.onShow(event);
		}

		return Unit.INSTANCE;
	}

	@Override
	@NotNull
	public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
		return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new NotifyShowCoroutine(loader, adType, completion);
	}

	public NotifyShowCoroutine(BaseAd baseAd, int i, kotlin.coroutines.Continuation $completion) {
		super(2, $completion);
		this.loader = baseAd;
		this.adType = i;
	}
}
