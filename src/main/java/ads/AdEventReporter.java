/*
 * Builds flat Gson JSON telemetry events and hands each one to GlobalState.reporter. Every report
 * method stamps the current wall-clock time in milliseconds under timestamp and GlobalState.appId
 * under adk7. Each also names the event kind under tp0l and writes the same format code twice,
 * under pz6y and yu8a. The methods that take an AdEvent copy its id, network id, format and key,
 * and two of them also turn its price into a per-thousand figure. Nothing is queued or retried, so
 * an event built while no reporter is set is dropped.
 */
package ads;

import listener.Reporter;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import model.AdEvent;

import org.jetbrains.annotations.NotNull;

public final class AdEventReporter {
	/**
	 * Reports that a placement wants an ad of the given format, with the count of valid preloaded
	 * ads the matching cache holds for that placement. The format code picks the cache: for
	 * example, 3 reads AdTypes.interstitial. Any code other than 1, 2, 3, 4, 5 or 10 leaves
	 * request null, and a count of 0 is reported instead of failing.
	 */
	public static void reportShouldShow(@NotNull String placementId, @NotNull String adUnitId, int format) {
		long timeStamp = System.currentTimeMillis();
		String adId = GlobalState.appId;

		PreloadCache request = null;
		switch (format) {
			case 1: {
				request = AdTypes.banner;
				break;
			}
			case 10: {
				request = AdTypes.bannerNative;
				break;
			}
			case 3: {
				request = AdTypes.interstitial;
				break;
			}
			case 2: {
				request = AdTypes.rewarded;
				break;
			}
			case 4: {
				request = AdTypes.nativeAd;
				break;
			}
			case 5: {
				request = AdTypes.splash;
				break;
			}
			default: {
				request = null;
			}
		}
		int countValid = 0;
		if (request != null)
			countValid = request.countValid(placementId);

		final JsonObject message = new JsonObject();
		message.addProperty("tp0l", "should_show");
		message.addProperty("timestamp", timeStamp);
		message.addProperty("adk7", adId);
		message.addProperty("pz6y", Integer.valueOf(format));
		message.addProperty("yu8a", Integer.valueOf(format));
		// The ad unit id goes under m0m6, the key the AdEvent-based reports use for the event
		// token.
		message.addProperty("m0m6", adUnitId);
		message.addProperty("ekc9", Integer.valueOf(countValid));
		message.addProperty("o10i", placementId);

		// Read once into a local so the null check and the call see the same reporter even if
		// GlobalState.reporter is replaced in between.
		Reporter reporter = GlobalState.reporter;
		if (reporter != null) {
			reporter.report(message);
		}
	}

	/**
	 * Reports the outcome of one instance request. requestTime and resultCode pass through
	 * unchanged under n2tq and ylpn. The AdEvent supplies the placement id (vfiv), network id
	 * (w776), format and key (o10i), but no token or price.
	 */
	public static void reportInstanceRequest(long requestTime, int resultCode, final @NotNull AdEvent info) {
		final long timeStamp = System.currentTimeMillis();
		final String appId = GlobalState.appId;
		final long placement = info.id;
		final JsonObject event = new JsonObject();
		event.addProperty("tp0l", "instance_request_result");
		event.addProperty("timestamp", timeStamp);
		event.addProperty("adk7", appId);
		event.addProperty("vfiv", Long.valueOf(placement));
		event.addProperty("w776", Integer.valueOf(info.networkId));
		event.addProperty("pz6y", Integer.valueOf(info.format));
		event.addProperty("yu8a", Integer.valueOf(info.format));
		event.addProperty("n2tq", Long.valueOf(requestTime));
		event.addProperty("ylpn", Integer.valueOf(resultCode));
		event.addProperty("o10i", info.key);
		Reporter reporter = GlobalState.reporter;
		if (reporter != null) {
			reporter.report(event);
		}

	}

	/**
	 * Reports a ping-back named by event, with extra under wqdv, adding the AdEvent's token
	 * (m0m6), priority (rty8) and converted price (rzaf) to the common fields.
	 */
	public static void reportPingBack(@NotNull String event, int extra, final @NotNull AdEvent info) {
		final long timeStamp = System.currentTimeMillis();
		final String appId = GlobalState.appId;
		final long placement = info.id;
		final String tp = info.token;
		final int pings = info.priority;
		final double bidCpm = info.price;
		// Divides the price by 1000, kept to 9 decimal places with half-up rounding: 2.5 becomes
		// 0.0025 and 1.0 becomes 0.001. new BigDecimal(double) uses the exact binary value and
		// throws NumberFormatException for a NaN or infinite price, so such a price ends the call
		// before anything is reported.
		final double v = (new BigDecimal(bidCpm)).divide(
				new BigDecimal(1000), 9, RoundingMode.HALF_UP).doubleValue();
		final JsonObject message = new JsonObject();
		message.addProperty("tp0l", "ping_back_v2");
		message.addProperty("timestamp", timeStamp);
		message.addProperty("adk7", appId);
		message.addProperty("vfiv", placement);
		message.addProperty("w776", Integer.valueOf(info.networkId));
		message.addProperty("pz6y", Integer.valueOf(info.format));
		message.addProperty("yu8a", Integer.valueOf(info.format));
		message.addProperty("m0m6", tp);
		message.addProperty("rty8", Integer.valueOf(pings));
		message.addProperty("ro9t", event);
		message.addProperty("rzaf", Double.valueOf(v));
		message.addProperty("wqdv", Integer.valueOf(extra));
		message.addProperty("o10i", info.key);

		Reporter reporter = GlobalState.reporter;
		if (reporter != null) {
			reporter.report(message);
		}
	}

	/**
	 * Carries the same fields as reportPingBack, except that the kind is show_result and extra
	 * goes under ylpn instead of wqdv. ylpn is the key reportInstanceRequest uses for its result
	 * code.
	 */
	public static void reportShowResult(@NotNull String event, int extra, final @NotNull AdEvent info) {
		final long timeStamp = System.currentTimeMillis();
		final String appId = GlobalState.appId;
		final long placement = info.id;
		final String tp = info.token;
		final int pings = info.priority;
		final double bidCpm = info.price;
		final double v = (new BigDecimal(bidCpm)).divide(
				new BigDecimal(1000), 9, RoundingMode.HALF_UP).doubleValue();
		final JsonObject message = new JsonObject();
		message.addProperty("tp0l", "show_result");
		message.addProperty("timestamp", timeStamp);
		message.addProperty("adk7", appId);
		message.addProperty("vfiv", placement);
		message.addProperty("w776", Integer.valueOf(info.networkId));
		message.addProperty("pz6y", Integer.valueOf(info.format));
		message.addProperty("yu8a", Integer.valueOf(info.format));
		message.addProperty("m0m6", tp);
		message.addProperty("rty8", Integer.valueOf(pings));
		message.addProperty("ro9t", event);
		message.addProperty("ylpn", Integer.valueOf(extra));
		message.addProperty("rzaf", Double.valueOf(v));
		message.addProperty("o10i", info.key);
		Reporter reporter = GlobalState.reporter;
		if (reporter != null) {
			reporter.report(message);
		}
	}

	/**
	 * Reports a show request with only the common AdEvent fields plus the token; no priority,
	 * price or result code is attached.
	 */
	public static void reportShowRequest(final @NotNull AdEvent info) {
		final long timeStamp = System.currentTimeMillis();
		final String appId = GlobalState.appId;
		final long placement = info.id;
		final String tp = info.token;
		final JsonObject message = new JsonObject();
		message.addProperty("tp0l", "show_request");
		message.addProperty("timestamp", timeStamp);
		message.addProperty("adk7", appId);
		message.addProperty("vfiv", placement);
		message.addProperty("w776", Integer.valueOf(info.networkId));
		message.addProperty("pz6y", Integer.valueOf(info.format));
		message.addProperty("yu8a", Integer.valueOf(info.format));
		message.addProperty("m0m6", tp);
		message.addProperty("o10i", info.key);
		Reporter reporter = GlobalState.reporter;
		if (reporter != null) {
			reporter.report(message);
		}

	}
}
