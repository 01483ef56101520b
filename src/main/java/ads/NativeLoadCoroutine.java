/*
 * Starts an AdMob native ad load for a NativeAdSource as a one-step coroutine body. It builds the
 * loader with muted video, hands loaded ads to an EventDispatcher and other events to Listener,
 * attaches the source's bid price as network extras and calls loadAd. It never suspends, so
 * invokeSuspend returns Unit right after the request is sent, and the outcome arrives later
 * through those callbacks.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import app.dispatch.EventDispatcher;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class NativeLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final String placementId;
	public final Context context;
	public final NativeAdSource adSource;

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		// invoke creates a fresh instance bound to the given completion and runs it with Unit as
		// the resume value.
		return ((NativeLoadCoroutine)(Object)create(obj, (Continuation<?>)obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object)
	{
		String placementId2 = this.placementId;
		NativeAdSource source = this.adSource;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure instead of a value.
		ResultKt.throwOnFailure(object);

		try
		{
			VideoOptions videoOptions = ((new VideoOptions.Builder()).setStartMuted(true)).build();
			NativeAdOptions adOptions = ((new NativeAdOptions.Builder()).setVideoOptions(videoOptions)).build();
			AdLoader.Builder builder = new AdLoader.Builder(this.context, placementId2);
			((builder.forNativeAd(new EventDispatcher(13, source, placementId2)))
				.withAdListener(new Listener(source, placementId2)))
				.withNativeAdOptions(adOptions);
			String bidPriceText = source.bidPriceText;
			// A null bidPriceText throws here and ends in the catch below.
			boolean hasBidPrice = bidPriceText.length() > 0;
			Bundle availableBundle = new Bundle();

			// The bundle is attached even when empty; only a non-empty price adds the rusd entry.
			if (hasBidPrice)
			{
				availableBundle.putString("rusd", bidPriceText);
			}

			AdRequest adRequest = ((new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, availableBundle)).build();
			builder.build().loadAd(adRequest);
		}
		catch (Throwable e)
		{
			// Any exception while building or starting the request is reported as load failure
			// -10007.
			source.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
		}

		return Unit.INSTANCE;
	}

	@Override
	@NotNull
	public final Continuation<Unit> create(Object object, @NotNull Continuation<?> observer2)
	{
		return (Continuation<Unit>)(Continuation)new NativeLoadCoroutine(this.placementId, this.context, this.adSource, observer2);
	}

	public NativeLoadCoroutine(String placementId, Context context, NativeAdSource adSource, Continuation observer2)
	{
		super(2, observer2);
		this.placementId = placementId;
		this.context = context;
		this.adSource = adSource;
	}
}
