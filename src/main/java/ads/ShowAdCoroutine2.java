/*
 * Coroutine body that renders a native ad into a container and reports failure to the owning
 * loader. When run it calls the adapter's showNativeAd with the container and view options. A
 * false result becomes a show failure with code -20012 and ERROR_AD_SHOW_CALL on the BaseAd, while
 * true reports nothing here. It never suspends, and create copies all five captured values into a
 * new instance for each continuation.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ui.nativead.NativeAdView;

import org.jetbrains.annotations.NotNull;

public final class ShowAdCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
	public final AdAdapter adapter;
	public final Activity activity;
	public final ViewGroup container;
	public final NativeAdView options;
	public final BaseAd listener;

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((ShowAdCoroutine2) (Object) this.create(scope, (Continuation) continuation))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		// Exceptions from showNativeAd are not caught here and propagate out of the coroutine.
		if (!adapter.showNativeAd(container, options))
			listener.reportShowFailure(-20012, "ERROR_AD_SHOW_CALL");
		return Unit.INSTANCE;
	}

	@Override
	@NotNull
	public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
		return (Continuation<Unit>) (Continuation) new ShowAdCoroutine2(adapter, activity, container, options, listener,
				completion);
	}

	public ShowAdCoroutine2(AdAdapter adapter, Activity activity, ViewGroup container, NativeAdView options,
			BaseAd listener, Continuation $completion) {
		super(2, $completion);
		this.adapter = adapter;
		this.activity = activity;
		this.container = container;
		this.options = options;
		this.listener = listener;
	}
}
