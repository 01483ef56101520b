/*
 * Receives AdMob rewarded load results for an AdmobRewardedAdapter. On success it stores the ad,
 * records which ad source served it, reports an eCPM and a network id, and then signals the load.
 * On failure it records the bid price and passes the error on.
 */
package ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.jetbrains.annotations.NotNull;

public final class RewardedLoadCallback extends RewardedAdLoadCallback
{
	public final String placementId;
	public final AdmobRewardedAdapter adapter;

	@Override
	public final void onAdLoaded(RewardedAd rewardedAd)
	{
		AdmobRewardedAdapter adapter = this.adapter;
		adapter.rewardedAd = rewardedAd;
		String adId;
		// Any missing link from the ad to its ad source id leaves adUnitId empty.
		if (rewardedAd == null)
		{
			adId = "";
		}
		else
		{
			ResponseInfo responseInfo = rewardedAd.getResponseInfo();
			AdapterResponseInfo adapterInfo = responseInfo == null ? null : responseInfo.getLoadedAdapterResponseInfo();
			if (adapterInfo == null)
			{
				adId = "";
			}
			else
			{
				adId = adapterInfo.getAdSourceId();
				if (adId == null)
				{
					adId = "";
				}
			}
		}

		adapter.adUnitId = adId;
		double avg = AdCacheStore.INSTANCE.getAverage(this.placementId);
		// Report the higher of the bid price and the cached average
		if (adapter.bidPrice > 1.0E-9)
		{
			// A bid of 0.8 against an average of 1.2 reports 1.2. With no bid above 1e-9, the
			// average is used only if it is itself above 1e-9; otherwise no eCPM is reported.
			EcpmReporter.putValue(this.placementId, adapter.bidPrice);
			if (adapter.bidPrice > avg)
			{
				adapter.onEcpmReady(adapter.bidPrice);
			}
			else
			{
				adapter.onEcpmReady(avg);
			}
		}
		else if (avg > 1.0E-9)
		{
			adapter.onEcpmReady(avg);
		}

		// The eCPM and the network id are passed on before onAdLoaded2 announces the load.
		adapter.onNetworkSelected(AdUtils2.networkIdOf(adapter.adUnitId));
		adapter.onAdLoaded2();
	}

	@Override
	public final void onAdFailedToLoad(@NotNull LoadAdError adError)
	{
		AdmobRewardedAdapter adapter = this.adapter;
		if (adapter.bidPrice > 1.0E-9)
		{
			EcpmReporter.setValue(this.placementId, adapter.bidPrice);
		}

		this.adapter.onLoadFailed(adError.getCode(), adError.getMessage());
	}

	public RewardedLoadCallback(AdmobRewardedAdapter admobRewardedAdapter, String placementId)
	{
		this.placementId = placementId;
		this.adapter = admobRewardedAdapter;
	}
}
