package ads;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.nativead.NativeAdView;

import org.jetbrains.annotations.NotNull;

public final class ShowAdCoroutine2 extends ga.j_2 implements Function2 {
	public final AdAdapter adapter;
	public final Activity activity;
	public final ViewGroup container;
	public final NativeAdView options;
	public final SplashAdLoader listener;

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((ShowAdCoroutine2) (Object) this.create((hd.f0_2) scope, (ea.d_2) continuation))
				.invokeSuspend(Unit.a);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
		fa.a_2 coroutineSuspended = fa.a_2.COROUTINE_SUSPENDED;
		aa.q_2.b(result);
		// A false return is reported as show failure -20012; nothing is caught here, so an
		// exception from showNativeAd propagates out of the coroutine.
		if (!adapter.showNativeAd(container, options))
			listener.reportShowFailure(-20012, "ERROR_AD_SHOW_CALL");
		return Unit.a;
	}

	@Override
	@NotNull
	public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> completion) {
		// Copies all five captured values into a new instance, so each run starts from the same
		// inputs.
		return (ea.d_2<Unit>) (ea.d_2) new ShowAdCoroutine2(adapter, activity, container, options, listener,
				completion);
	}

	public ShowAdCoroutine2(AdAdapter adapter, Activity activity, ViewGroup container, NativeAdView options,
			SplashAdLoader listener, ea.d_2 $completion) {
		super(2, $completion);
		this.adapter = adapter;
		this.activity = activity;
		this.container = container;
		this.options = options;
		this.listener = listener;
	}
}
