/*
 * Starts showing an ad: it arms an impression timeout on the ad and then calls the adapter's
 * isReadyToShow with the given activity, reporting show failure -20012 when that returns false.
 */
package ads;

import android.app.Activity;

import java.util.Timer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShowAdCoroutine3 extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final BaseAd ad;
	public final AdAdapter format;
	public final Activity activity;

	@Override
	public final Object invoke(Object obj1, Object obj2)
	{
		return ((ShowAdCoroutine3)(Object)create(obj1, (Continuation<?>)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(object);
		BaseAd ad = this.ad;
		// The earlier impression timer is cancelled before a new one replaces it in
		// impressionTimer, which would otherwise drop the only reference to the old timer.
		ad.cancelImpressionTimer();
		ad.impressionTimer = new Timer();
		// TimeoutTask2 runs once after showTimeoutMillis; it is scheduled before the show call, so
		// it stays armed even if the show fails.
		ad.impressionTimer.schedule(new TimeoutTask2(ad), ad.showTimeoutMillis);
		AdAdapter adapter = this.format;
		Activity activity = this.activity;
		if (!adapter.isReadyToShow(activity))
		{
			ad.reportShowFailure(-20012, "ERROR_AD_SHOW_CALL");
		}

		return Unit.INSTANCE;
	}

	@Override
	@NotNull
	public final Continuation<Unit> create(Object object, @NotNull Continuation<?> observer2)
	{
		return (Continuation<Unit>)(Continuation)new ShowAdCoroutine3(this.ad, this.format, this.activity, observer2);
	}

	public ShowAdCoroutine3(BaseAd splashAdLoader, AdAdapter adapter, Activity activity, Continuation observer2)
	{
		super(2, observer2);
		this.ad = splashAdLoader;
		this.format = adapter;
		this.activity = activity;
	}
}
