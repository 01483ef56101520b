package ads;

import com.anythink.core.api.ATAdInfo;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Helpers for the TopOn (network 26) adapters: firm id to the core's network number, price
 * fallbacks and the revenue of a shown ad.
 */
public final class AdUtils {
    public static int networkTypeOf(int networkFirmId) {
        switch (networkFirmId) {
            case 1: return 11;
            case 2: return 4;
            case 3: return 13;
            case 6: return 14;
            case 13: return 12;
            case 28: return 30;
            case 33: return 29;
            case 50: return 6;
            case 59: return 19;
            default: return 26;
        }
    }

    /**
     * The unit's average eCPM, kept between min and max.
     */
    public static double estimatePrice(String unitId, double min, double max) {
        double average = AdCacheStore.INSTANCE.getAverage(unitId == null ? "" : unitId);
        return Math.max(min, Math.min(max, average));
    }

    /**
     * True when the winning source is the app's own custom adapter ("custom" set to "admob").
     */
    public static boolean isCustomFailure(Map<String, Object> extInfo) {
        return extInfo != null && "admob".equals(String.valueOf(extInfo.get("custom")));
    }

    public static BidPrice revenueOf(ATAdInfo adInfo) {
        return new BidPrice(networkTypeOf(adInfo.getNetworkFirmId()), adInfo.getEcpm());
    }

    /**
     * The bid price held in the named field of the SDK's ad object, else the info's eCPM.
     */
    public static double getBidPrice(Object ad, ATAdInfo adInfo, String fieldName) {
        try {
            Field field = ad.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(ad);
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
        } catch (Throwable ignored) {
        }
        return adInfo != null ? adInfo.getEcpm() : 0.0;
    }
}
