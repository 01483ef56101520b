/*
 * Forwards ad-event callbacks to a single target object. Most callbacks cast it to BaseAd and call
 * one of its methods, while sendBidResult casts it to AdInfoResponse. So which methods can be used
 * depends on the target's runtime type. Besides forwarding, onAdLoaded2 launches a coroutine and
 * onAdClicked2 may report a bid. sendBidResult builds and pings a notice url chosen by the winning
 * event's network id.
 */
package ads;

import android.text.TextUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import model.AdEvent;

import org.jetbrains.annotations.NotNull;

public final class AdCallbackDelegate implements AdEventCallback
{
	public final Object target;

	@Override
	public final void onLoadFailed(int code, String message)
	{
		((BaseAd)target).fail(code, message);
	}

	@Override
	public final void onAdDismissed()
	{
		((BaseAd)target).trackClick();
	}

	@Override
	public final void onAdLoaded2()
	{
		BaseAd controller = (BaseAd)target;
		controller.trackClose();
		// The coroutine runs in GlobalScope on the main dispatcher, so it is tied to no lifecycle,
		// and this method returns before DestroyCoroutine runs.
		BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new DestroyCoroutine(controller, null));
	}

	@Override
	public final void onAdClicked2()
	{
		Object controller = target;
		((BaseAd)controller).show();
		// Only network id 11 also reports a bid, using the event's own price, after show().
		if (((BaseAd)controller).event.networkId == 11)
		{
			BaseAd ad = (BaseAd)controller;
			ad.reportBid(ad.event.price);
		}
	}

	public final void sendBidResult(AdEvent winner, AdEvent second, BidLossReason reason)
	{
		// A target that is not an AdInfoResponse makes this cast throw ClassCastException.
		AdInfoResponse bid = (AdInfoResponse)target;
		// TextUtils.isEmpty also returns true for null, so a missing url sends nothing.
		if (TextUtils.isEmpty(bid.getIconUrl()))
		{
			return;
		}
		// With no winner, the stored url is pinged unchanged.
		if (winner == null)
		{
			UrlPinger.INSTANCE.ping(bid.getIconUrl());
			return;
		}
		// The winning network decides how the notice url is filled in
		int networkType = winner.networkId;
		AdPriceProvider provider;
		// Ids map to providers as 4 to admob, 11 to audienceNetwork and 26 to topOn, and any other
		// id gives null; each provider is created once on first use and kept in a static field
		// shared by all instances.
		if (networkType != 4)
		{
			if (networkType != 11)
			{
				if (networkType != 26)
				{
					provider = null;
				}
				else
				{
					if (androidx.datastore.preferences.protobuf.NetworkBidders.topOn == null)
					{
						androidx.datastore.preferences.protobuf.NetworkBidders.topOn = new SdkInitAdapter();
					}
					provider = androidx.datastore.preferences.protobuf.NetworkBidders.topOn;
				}
			}
			else
			{
				if (androidx.datastore.preferences.protobuf.NetworkBidders.audienceNetwork == null)
				{
					androidx.datastore.preferences.protobuf.NetworkBidders.audienceNetwork = new AudienceBidder();
				}
				provider = androidx.datastore.preferences.protobuf.NetworkBidders.audienceNetwork;
			}
		}
		else
		{
			if (androidx.datastore.preferences.protobuf.NetworkBidders.admob == null)
			{
				androidx.datastore.preferences.protobuf.NetworkBidders.admob = new AsyncSdkInitAdapter();
			}
			provider = androidx.datastore.preferences.protobuf.NetworkBidders.admob;
		}
		// A winner from an unmapped network falls back to pinging the raw url.
		if (provider == null)
		{
			UrlPinger.INSTANCE.ping(bid.getIconUrl());
		}
		else
		{
			// Without a second event the price is the winner's plus 0.2, so a winner at 1.5 gives
			// 1.7.
			double price = second != null ? second.price : winner.price + 0.2;
			String url = provider.formatPayload(bid.getIconUrl(), price, reason);
			// An empty formatted url sends no ping.
			if (url.length() > 0)
			{
				UrlPinger.INSTANCE.ping(url);
			}
		}
	}

	@Override
	public final void onNetworkSelected(int networkId)
	{
		((BaseAd)target).event.priority = networkId;
	}

	@Override
	public final void onRevenue(@NotNull BidPrice bidPrice)
	{
		((BaseAd)target).applyResult(bidPrice);
	}

	@Override
	public final void onPriceUpdated(double price)
	{
		((BaseAd)target).reportLoadedPrice(price);
	}

	public AdCallbackDelegate(Object target)
	{
		this.target = target;
	}

	@Override
	public final void onAdShown()
	{
		((BaseAd)target).success();
	}

	@Override
	public final void onAdTimeout()
	{
		((BaseAd)target).reportLoadFailure();
	}

	@Override
	public final void onShowFailed(int code, String message)
	{
		((BaseAd)target).reportShowFailure(code, message);
	}

	@Override
	public final void onEcpmReady(double price)
	{
		((BaseAd)target).reportShown(price);
	}

	@Override
	public final void onAdDestroyed()
	{
		((BaseAd)target).notifyLoaded();
	}

	@Override
	public final void onFloorPriceSet(double revenue)
	{
		((BaseAd)target).setPrice(revenue);
	}

	@Override
	public final void onToponCustomUnReady()
	{
		((BaseAd)target).clearToponListener();
	}
}
