/*
 * Adapts one event interface onto three kinds of receiver fixed at construction. For kinds 0 and
 * 1, each callback becomes a call on the SplashAdLoader2 or AdController held in target. Any other
 * kind relays to an optional AdEventCallback. The two host kinds take the same steps, so a change
 * to one branch usually needs the same change in the other. onAdLoaded2 is the only path that
 * leaves the calling thread, scheduling work on the main dispatcher. No state is kept beyond the
 * two final fields.
 */
package ads;

import model.AdEvent;

/**
 * Forwards ad events by {@code kind}: 0 to a SplashAdLoader2, 1 to an AdController,
 * anything else to a wrapped AdEventCallback (which may be null).
 */
public class AdListenerWrapper implements AdEventCallback {
	/**
	 * Selects the branch for every callback and never changes after construction.
	 */
	public final int kind;
	/**
	 * For kind 0 or 1 this must be the matching host type, or the cast in each callback throws
	 * ClassCastException; for any other kind it may be null, and events are then dropped.
	 */
	public final Object target;

	@Override
	public final void onLoadFailed(int code, final String message) {
		// Each host case returns, so nothing falls through into the relay branch.
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).fail(code, message);
			return;
		case 1:
			((AdController) target).fail(code, message);
			return;
		default:
			// Casting null succeeds, so the null check after it is what skips a missing listener.
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onLoadFailed(code, message);
		}
	}

	@Override
	public final void onAdDismissed() {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).trackClick();
			return;
		case 1:
			((AdController) target).trackClick();
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onAdLoaded2();
		}
	}

	@Override
	public final void onAdLoaded2() {
		// Launches from GlobalScope are not tied to the host, so they are not cancelled when the
		// host goes away.
		kotlinx.coroutines.GlobalScope globalScope = kotlinx.coroutines.GlobalScope.INSTANCE;

		switch (kind) {
		case 0:
			SplashAdLoader2 splashAdLoader = (SplashAdLoader2) target;
			// trackClose runs synchronously first, so it happens before the launched
			// DestroyCoroutine can run.
			splashAdLoader.trackClose();
			// Dispatchers.Main with DEFAULT start dispatches the block to the main thread instead
			// of running it inside this call, so this method returns before DestroyCoroutine runs.
			kotlinx.coroutines.BuildersKt.launch(globalScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
					new DestroyCoroutine(splashAdLoader, null));
			return;
		case 1:
			AdController adController = (AdController) target;
			adController.trackClose();
			// Same ordering as kind 0, with DestroyLambda holding the AdController.
			kotlinx.coroutines.BuildersKt.launch(globalScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
					new DestroyLambda(adController, null));
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onAdShown();
		}
	}

	@Override
	public final void onAdShown() {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).success();
			return;
		case 1:
			((AdController) target).success();
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onAdClicked2();
		}
	}

	@Override
	public final void onAdTimeout() {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).reportLoadFailure();
			return;
		case 1:
			((AdController) target).reportLoadFailure();
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onAdTimeout();
		}
	}

	@Override
	public final void onShowFailed(int code, final String message) {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).reportShowFailure(code, message);
			return;
		case 1:
			((AdController) target).reportShowFailure(code, message);
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onShowFailed(code, message);
		}
	}

	@Override
	public final void onEcpmReady(double price) {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).reportShown(price);
			return;
		case 1:
			((AdController) target).reportShown(price);
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onFloorPriceSet(price);
		}
	}

	@Override
	public final void onAdDestroyed() {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).notifyLoaded();
			return;
		case 1:
			((AdController) target).notifyLoaded();
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onAdDestroyed();
		}
	}

	@Override
	public final void onFloorPriceSet(double price) {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).setPrice(price);
			return;
		case 1:
			((AdController) target).setPrice(price);
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onEcpmReady(price);
		}
	}

	@Override
	public final void onToponCustomUnReady() {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).clearToponListener();
			return;
		case 1:
			((AdController) target).clearToponListener();
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onToponCustomUnReady();
		}
	}

	/**
	 * Sends a floor price of 0.0 through the adapter's own onFloorPriceSet and reads no wrapper
	 * state.
	 */
	public static void resetPrice(AdAdapter adapter) {
		adapter.onFloorPriceSet(0.0);
	}

	@Override
	public final void onAdClicked2() {
		switch (kind) {
		case 0:
			SplashAdLoader2 splashAdLoader = (SplashAdLoader2) target;
			// show runs before the bid report; reportBid gets the price stored on the host's event
			// only when that event's networkId is 11, and event must be non-null here.
			splashAdLoader.show();
			AdEvent event = splashAdLoader.event;
			if (event.networkId == 11) splashAdLoader.reportBid(event.price);
			return;
		case 1:
			AdController adController = (AdController) target;
			adController.show();
			AdEvent adEvent = adController.event;
			if (adEvent.networkId == 11) adController.reportBid(adEvent.price);
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onAdDismissed();
		}
	}

	@Override
	public final void onNetworkSelected(int network) {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).event.priority = network;
			return;
		case 1:
			((AdController) target).event.priority = network;
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onNetworkSelected(network);
		}
	}

	@Override
	public final void onRevenue(BidPrice bidPrice) {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).applyResult(bidPrice);
			return;
		case 1:
			((AdController) target).applyResult(bidPrice);
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onRevenue(bidPrice);
		}
	}

	@Override
	public final void onPriceUpdated(double price) {
		switch (kind) {
		case 0:
			((SplashAdLoader2) target).reportLoadedPrice(price);
			return;
		case 1:
			((AdController) target).reportLoadedPrice(price);
			return;
		default:
			AdEventCallback listener = (AdEventCallback) target;
			if (listener != null) listener.onPriceUpdated(price);
		}
	}

	/**
	 * Ignores kind and treats target as an AdEventCallback, doing nothing when it is null.
	 */
	public final void notifyUnready() {
		AdEventCallback host = (AdEventCallback) target;
		if (host != null) host.onToponCustomUnReady();
	}

	/**
	 * Stores both fields once; target is not checked against kind here or later.
	 */
	public AdListenerWrapper(final Object target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}
}
