/*
 * Helpers for the Google Mobile Ads path. They build ad requests that carry AdMob network extras,
 * and they convert a paid-event AdValue into a BidPrice tagged with a network type.
 */
package ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class AdUtils2 {
    @NotNull
    public static AdRequest createRequest(int collapsibleType, @NotNull String size) {
        // Extras bundle passed to the AdMob adapter; it stays empty when collapsibleType is 0 and
        // size is empty.
        Bundle str = new Bundle();
        // Type 1 asks for bottom and type 2 for top; any other nonzero value sets no position but
        // still gets a fresh collapsible request id.
        if (collapsibleType != 0) {
            if (collapsibleType != 1) {
                if (collapsibleType == 2) {
                    str.putString("collapsible", "top");
                }
            } else {
                str.putString("collapsible", "bottom");
            }
            str.putString("collapsible_request_id", UUID.randomUUID().toString());
        }
        // An empty size adds no rusd key.
        if (size.length() > 0) {
            str.putString("rusd", size);
        }
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, str).build();
    }

    // valueMicros 除以 1000,四舍五入保留 6 位小数
    @NotNull
    public static BidPrice toRevenue(@NotNull AdValue adValue, @NotNull String mediatedNetworkClass) {
        adValue.getPrecisionType();
        long valueMicros = (long) adValue.getValueMicros();
        adValue.getCurrencyCode();
        // Example: 1,234,567 micros divided by 1000 gives 1234.567000, with six decimals and
        // half-up rounding before the conversion to double.
        BigDecimal valueDivCpm = new BigDecimal(valueMicros).divide(new BigDecimal(1000), 6, RoundingMode.HALF_UP);
        double amountUsd = valueDivCpm.doubleValue();
        int networkType = networkIdOf(mediatedNetworkClass);
        return new BidPrice(networkType, amountUsd);
    }

    // 广告源 id 映射为网络类型,其余返回 4
    public static int networkIdOf(@NotNull String mediatedNetworkClass) {
        // A switch on String uses equals, so a null argument throws NullPointerException instead
        // of reaching the default.
        switch (mediatedNetworkClass) {
            case "1328079684332308356": return 9;
            case "1063618907739174004": return 9;
            case "3525379893916449117": return 6;
            case "11198165126854996598": return 11;
            default: return 4;
        }
    }
}
