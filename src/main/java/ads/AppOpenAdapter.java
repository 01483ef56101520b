/*
 * Puts a Google Mobile Ads app-open ad behind the AdAdapter contract. loadAd records the unit id
 * and an optional price from the request map, then starts loading on the main dispatcher, or
 * reports a load failure when there is no media context. Whether appOpenAd is null drives
 * isNotLoaded. isReadyToShow both wires the ad's callbacks to this adapter's event methods and
 * shows it, and destroy drops the reference.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import app.listeners.DispatchingListener;
import app.media.MediaUtils;

import org.jetbrains.annotations.NotNull;

public final class AppOpenAdapter extends AdAdapter {

	public String adUnitId;
	public AppOpenAd appOpenAd;
	public String extraInfo;
	public double bidPrice;
	public String priceString;
	public double priceValue;

	@Override
	public final boolean isNotLoaded() {
		return appOpenAd == null;
	}

	@Override
	public final void loadAd(final @NotNull String adUnit, final @NotNull HashMap map) {
		adUnitId = adUnit;
		try {
			// String.valueOf turns a missing or null entry into the text null. The length check
			// then passes, parseDouble throws, and the catch leaves bidPrice unchanged, which is
			// -1.0 for a new adapter.
			priceString = String.valueOf(map.get("B3aq8EAI2"));
			boolean isOk;
			if (priceString != null && priceString.length() > 0) {
				isOk = true;
			} else {
				isOk = false;
			}
			if (isOk)
				bidPrice = Double.parseDouble(priceString) / 100;
		} catch (Throwable e) {
			e.printStackTrace();
		}

		Context mediaContext = MediaUtils.getContext();
		if (mediaContext != null) {
			// Loading runs in a GlobalScope coroutine on the main dispatcher, so loadAd returns
			// before any ad is available.
			kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE,
					kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAppOpenCoroutine(adUnit, this,
							mediaContext, null));
		} else {
			onLoadFailed(-10008, "ERROR_LOAD_NULL");
		}
	}

	@Override
	public final void reset() {
	}

	@Override
	public final boolean isReadyToShow(final @NotNull Activity activity) {
		// Returns false with no side effects when nothing is loaded. Otherwise it attaches the
		// paid-event listener and content callback, shows the ad at once, and returns true as soon
		// as show is called, not when showing succeeds.
		AppOpenAd ad = appOpenAd;
		if (ad != null) {
			ad.setOnPaidEventListener(new DispatchingListener(this, 20));
			ad.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public final void onAdClicked() {
					onAdClicked2();
				}

				@Override
				public final void onAdDismissedFullScreenContent() {
					onAdDismissed();
				}

				@Override
				public final void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
					int code = adError.getCode();
					String msg = adError.getMessage();
					onShowFailed(code, msg);
				}

				@Override
				public final void onAdImpression() {
					onAdShown();
				}

				// Only the impression callback is reported as shown; this event is deliberately
				// left empty.
				@Override
				public final void onAdShowedFullScreenContent() {
				}
			});
			ad.show(activity);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void destroy() {
		// Clearing the reference makes isNotLoaded return true again.
		appOpenAd = null;
	}

	public AppOpenAdapter(final @NotNull AdListenerWrapper listener) {
		super(listener);
		adUnitId = "";
		extraInfo = "";
		// -1.0 means no price has been parsed yet.
		bidPrice = -1.0d;
		priceString = "";
		priceValue = -1.0d;
	}
}
