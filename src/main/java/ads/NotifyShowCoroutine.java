package ads;

import callback.AdListenerBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import model.AdEvent;

import org.jetbrains.annotations.NotNull;

public final class NotifyShowCoroutine extends ga.j_2 implements Function2 {
	public final BaseAd loader;
	public final int adType;

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((NotifyShowCoroutine) (Object) this.create((hd.f0_2) scope, (ea.d_2) continuation))
				.invokeSuspend(Unit.a);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object $result) {
		fa.a_2 coroutineSuspended = fa.a_2.COROUTINE_SUSPENDED;
		aa.q_2.b($result);
		// Read when the coroutine runs, so if destroy has already nulled the callback (as
		// SplashAdLoader.destroy does), the show notification is silently dropped.
		AdListenerBase callback = this.loader.callback;
		if (callback != null) {
			AdEvent event = this.loader.event;
			callback.onShow(event);
		}

		return Unit.a;
	}

	@Override
	@NotNull
	public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> completion) {
		return (ea.d_2<Unit>) (ea.d_2) new NotifyShowCoroutine(loader, adType, completion);
	}

	public NotifyShowCoroutine(BaseAd baseAd, int i, ea.d_2 $completion) {
		super(2, $completion);
		this.loader = baseAd;
		this.adType = i;
	}
}
