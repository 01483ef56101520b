/*
 * Passes AdMob native ad events to a NativeAdSource, using clicked so that a click followed by an
 * open is not counted twice.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

public final class Listener extends AdListener
{
	/**
	 * Set by a click callback and cleared on close, impression and open, so onAdOpened can tell
	 * whether a click was already reported.
	 */
	public boolean clicked;
	public final String placementId;
	public final NativeAdSource adSource;

	@Override
	public final void onAdClicked()
	{
		super.onAdClicked();
		this.clicked = true;
		this.adSource.onAdClicked2();
	}

	@Override
	public final void onAdClosed()
	{
		super.onAdClosed();
		this.clicked = false;
		this.adSource.onAdDismissed();
	}

	@Override
	public final void onAdFailedToLoad(@NotNull LoadAdError adError)
	{
		super.onAdFailedToLoad(adError);
		NativeAdSource adSource = this.adSource;
		double bidPrice = adSource.bidPrice;
		// A positive bid price is recorded for this placement before the failure is forwarded.
		if (bidPrice > 1.0E-9D)
		{
			EcpmReporter.setValue(this.placementId, bidPrice);
		}
		adSource.onLoadFailed(adError.getCode(), adError.getMessage());
	}

	@Override
	public final void onAdImpression()
	{
		super.onAdImpression();
		this.clicked = false;
		this.adSource.onAdShown();
	}

	@Override
	public final void onAdLoaded()
	{
		super.onAdLoaded();
	}

	@Override
	public final void onAdOpened()
	{
		super.onAdOpened();
		// Opening without a preceding click callback still counts as a click
		if (!this.clicked)
		{
			this.adSource.onAdClicked2();
		}

		this.clicked = false;
	}

	public Listener(NativeAdSource nativeAdSource, String key)
	{
		this.placementId = key;
		this.adSource = nativeAdSource;
	}
}
