/*
 * Starts an AdMob rewarded ad load for an AdmobRewardedAdapter inside a coroutine body that never
 * suspends. It builds a request carrying the adapter's bid price as network extras and calls
 * RewardedAd.load, whose result reaches the adapter through RewardedLoadCallback. The coroutine
 * ends as soon as the request is issued.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class RewardedLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final String placementId;
	public final AdmobRewardedAdapter ad;
	public final Context context;

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		return ((RewardedLoadCoroutine)(Object)create(obj, (Continuation<?>)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows when resumed with a failure rather than a value.
		ResultKt.throwOnFailure(object);

		try
		{
			AdmobRewardedAdapter adapter = this.ad;
			String bidPriceText = adapter.bidPriceText;
			boolean hasBidPrice = bidPriceText.length() > 0;
			Bundle extras = new Bundle();

			// Only a non-empty bid price text adds the rusd entry, and the bundle is sent either
			// way; a null text throws into the catch below.
			if (hasBidPrice)
			{
				extras.putString("rusd", bidPriceText);
			}

			AdRequest request = (new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			Context context = this.context;
			String pid = this.placementId;
			RewardedAd.load(context, pid, request, new RewardedLoadCallback(adapter, pid));
		}
		catch (Throwable e)
		{
			// Any exception while building or issuing the request becomes load failure -10007 on
			// the adapter.
			this.ad.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
		}

		return Unit.INSTANCE;
	}

	@Override
	@NotNull
	public final Continuation<Unit> create(Object object, @NotNull Continuation<?> observer2)
	{
		// create copies the three fields into a new instance tied to the given completion.
		return (Continuation<Unit>)(Continuation)new RewardedLoadCoroutine(this.placementId, this.ad, this.context, observer2);
	}

	public RewardedLoadCoroutine(String placementId, AdmobRewardedAdapter ad, Context context, Continuation observer2)
	{
		super(2, observer2);
		this.placementId = placementId;
		this.ad = ad;
		this.context = context;
	}
}
