package ads;

import android.text.TextUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import model.AdEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards source callbacks to the target. Every callback except sendNotice casts it to
 * AdController, while sendNotice casts it to AdInfoResponse, so an instance serves only one of
 * these roles.
 */
public final class AdCallbackDelegate implements AdSourceCallback
{
	public final Object target;

	@Override
	public final void onLoadFailed(int code, String message)
	{
		((AdController)target).fail(code, message);
	}

	@Override
	public final void onAdDismissed()
	{
		((AdController)target).handleDismissed();
	}

	@Override
	public final void onAdLoaded2()
	{
		AdController controller = (AdController)target;
		controller.handleLoaded();
		// Destroy is posted to the main dispatcher after the controller handles the load. The
		// launch returns at once.
		BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new DestroyCoroutine(controller, null));
	}

	@Override
	public final void onAdClicked2()
	{
		Object controller = target;
		((AdController)controller).handleClicked();
		// On network type 11 a click also reports the event price.
		if (((AdController)controller).event.networkType == 11)
		{
			BaseAd ad = (AdController)controller;
			ad.handleClickPrice(ad.event.price);
		}
	}

	public final void sendNotice(AdEvent winner, AdEvent second, BidLossReason reason)
	{
		AdInfoResponse bid = (AdInfoResponse)target;
		// With no notice url, nothing is sent.
		if (TextUtils.isEmpty(bid.getNoticeUrl()))
		{
			return;
		}
		// Without a winner, the url is sent unchanged.
		if (winner == null)
		{
			NoticeSender.send(bid.getNoticeUrl());
			return;
		}
		// The winning network decides how the notice url is filled in
		int networkType = winner.networkType;
		// Types 4, 11 and 26 each get a lazily created shared provider. Any other type sends the
		// url unchanged.
		AdPriceProvider provider;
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
					if (androidx.datastore.preferences.protobuf.m1_2.c == null)
					{
						androidx.datastore.preferences.protobuf.m1_2.c = new Network26PriceProvider();
					}
					provider = androidx.datastore.preferences.protobuf.m1_2.c;
				}
			}
			else
			{
				if (androidx.datastore.preferences.protobuf.m1_2.b == null)
				{
					androidx.datastore.preferences.protobuf.m1_2.b = new Network11PriceProvider();
				}
				provider = androidx.datastore.preferences.protobuf.m1_2.b;
			}
		}
		else
		{
			if (androidx.datastore.preferences.protobuf.m1_2.a == null)
			{
				androidx.datastore.preferences.protobuf.m1_2.a = new Network4PriceProvider();
			}
			provider = androidx.datastore.preferences.protobuf.m1_2.a;
		}
		if (provider == null)
		{
			NoticeSender.send(bid.getNoticeUrl());
		}
		else
		{
			// With no second-place event, the price is the winner's plus 0.2, for example 1.5
			// becomes 1.7.
			double price = second != null ? second.price : winner.price + 0.2;
			String url = provider.formatPayload(bid.getNoticeUrl(), price, reason);
			// An empty formatted url is not sent.
			if (url.length() > 0)
			{
				NoticeSender.send(url);
			}
		}
	}

	@Override
	public final void onNetworkSelected(int networkId)
	{
		((AdController)target).event.networkId = networkId;
	}

	@Override
	public final void onBidPrice(@NotNull BidPrice bidPrice)
	{
		((AdController)target).handleBidPrice(bidPrice);
	}

	@Override
	public final void reportLoadedPrice(double price)
	{
		((AdController)target).handleLoadedPrice(price);
	}

	public AdCallbackDelegate(Object target)
	{
		this.target = target;
	}

	@Override
	public final void onAdShown()
	{
		((AdController)target).handleShown();
	}

	@Override
	public final void onAdCompleted()
	{
		((AdController)target).handleCompleted();
	}

	@Override
	public final void onShowFailed(int code, String message)
	{
		((AdController)target).reportShowFailure(code, message);
	}

	@Override
	public final void onPriceChanged(double price)
	{
		((AdController)target).handlePriceChanged(price);
	}

	@Override
	public final void onAdReset()
	{
		((AdController)target).handleReset();
	}

	@Override
	public final void onRevenuePaid(double revenue)
	{
		((AdController)target).handleRevenuePaid(revenue);
	}

	@Override
	public final void onToponCustomUnReady()
	{
		((AdController)target).handleUnReady();
	}
}
