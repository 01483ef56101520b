/*
 * Forwards Facebook Audience Network native ad callbacks to a NativeAdCallback. Errors pass their
 * code and message to onLoadFailed, clicks go to onAdClicked2, loads go to onAdLoaded2 and logged
 * impressions go to onAdShown, while media downloads are ignored.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import org.jetbrains.annotations.NotNull;

public final class FacebookNativeListener implements NativeAdListener
{
	public final NativeAdCallback listener;

	@Override
	public final void onError(Ad ad, @NotNull AdError error)
	{
		int code = error.getErrorCode();
		String msg = error.getErrorMessage();
		this.listener.onLoadFailed(code, msg);
	}

	@Override
	public final void onMediaDownloaded(Ad ad)
	{
	}

	@Override
	public final void onAdClicked(Ad ad)
	{
		this.listener.onAdClicked2();
	}

	@Override
	public final void onAdLoaded(Ad ad)
	{
		this.listener.onAdLoaded2();
	}

	@Override
	public final void onLoggingImpression(Ad ad)
	{
		this.listener.onAdShown();
	}

	public FacebookNativeListener(String placementId, NativeAdCallback listener)
	{
		this.listener = listener;
	}
}
