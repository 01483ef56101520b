/*
 * Learns which price levels fill. Prices are snapped to buckets, and success and failure are
 * tracked per bucket, keyed by Double price. recordWin, recordFill and recordLoss snap a price,
 * create the LoadRateTracker on first use, and record an outcome. pickBestPrice walks buckets from
 * highest down and takes the first with rate at least 0.35, stepping up one bucket when that one
 * is reliable and the next is absent or expired. pickTopPrice takes the first bucket reaching 0.7.
 * Both return 0.01 when nothing qualifies, and each method recreates the map if deserialization
 * left it null.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class PriceFloorTable {
    /**
     * Keyed by bucket floor price. Every price below 0.5 lands in the 0.01 key, because it rounds
     * down to 0 and is then clamped.
     */
    @SerializedName("m9lcDbTE")
    private Map<Double, LoadRateTracker> buckets;

    @SerializedName("YIoUv1ho")
    @NotNull
    private String key;

    public PriceFloorTable(@NotNull String key) {
        this.key = key;
        this.buckets = new HashMap();
    }

    /**
     * Picks a floor from learned fill rates, preferring the highest bucket that fills well enough.
     */
    public final double pickBestPrice() {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        Map buckets2 = this.buckets;
        if (buckets2 != null) {
            // A sorted copy of the keys, highest first, since HashMap iteration order is
            // arbitrary.
            List<Double> descPrices = CollectionsKt.sortedWith(new ArrayList(buckets2.keySet()), new DescendingComparator());
            for (Double f : descPrices) {
                double aDouble = f.doubleValue();
                if (buckets.containsKey(Double.valueOf(aDouble))) {
                    PriceFloorTable priceFloorTable = this;
                    LoadRateTracker loadRateTracker2 = priceFloorTable.buckets.get(Double.valueOf(aDouble));
                    if (loadRateTracker2 != null) {
                        LoadRateTracker loadRateTracker3 = loadRateTracker2;
                        // Buckets with a rate under 0.35 are skipped. A bucket that passes the
                        // rate but is not reliable returns its own price without stepping up.
                        if (loadRateTracker3.getRate() >= 0.35d) {
                            if (loadRateTracker3.isReliable()) {
                                // Re-buckets the key itself; since keys are already bucket floors
                                // this normally keeps the value, e.g. 15.0 stays 15.0 and 0.01
                                // becomes 0 and is clamped back to 0.01.
                                double bestPrecision = aDouble < 5.0d ? ((double) ((int) (aDouble / 0.5d))) * 0.5d * 1.0d : aDouble < 9.0d ? ((double) ((int) aDouble)) * 1.0d : aDouble < 24.0d ? ((double) (((int) (aDouble / 3.0d)) * 3)) * 1.0d : aDouble < 40.0d ? ((double) (((int) (aDouble / 4.0d)) * 4)) * 1.0d : aDouble < 80.0d ? ((double) (((int) (aDouble / 5.0d)) * 5)) * 1.0d : ((double) (((int) (aDouble / 10.0d)) * 10)) * 1.0d;
                                if (bestPrecision < 0.01d) {
                                    bestPrecision = 0.01d;
                                }
                                // 上一档价格
                                double nextPrice = bestPrecision >= 80.0d ? (double) (((int) ((aDouble + 10.0d) / 10.0d)) * 10) : aDouble >= 40.0d ? (double) (((int) ((aDouble + 5.0d) / 5.0d)) * 5) : aDouble >= 24.0d ? (double) (((int) ((aDouble + 4.0d) / 4.0d)) * 4) : aDouble >= 9.0d ? (double) (((int) ((aDouble + 3.0d) / 3.0d)) * 3) : aDouble >= 5.0d ? (double) ((int) (1 + aDouble)) : ((double) ((int) ((aDouble + 0.5d) / 0.5d))) * 0.5d;
                                // nextPrice is the next bucket up: from 80 it steps by 10, from 40
                                // by 5, from 24 by 4, from 9 by 3, from 5 by 1, and below 5 by
                                // 0.5. For example 15 gives (int)(18/3)*3 = 18, 4.5 gives 5.0, and
                                // 0.01 gives 0.5.
                                if (nextPrice < 0.01d) {
                                    nextPrice = 0.01d;
                                }
                                // Stays at the current price when the next bucket exists with a
                                // null tracker or one whose window has not expired; otherwise it
                                // steps up.
                                if (buckets.containsKey(Double.valueOf(nextPrice))) {
                                    LoadRateTracker loadRateTracker4 = priceFloorTable.buckets.get(Double.valueOf(nextPrice));
                                    if (loadRateTracker4 == null || !loadRateTracker4.isWindowExpired()) {
                                        return aDouble;
                                    }
                                }
                                // Example: a reliable bucket 15 with no 18 entry returns 18.
                                return nextPrice;
                            }
                            return aDouble;
                        }
                    }
                }
            }
            // Returned when the map is empty or no bucket reaches a 0.35 rate.
            return 0.01d;
        }
        return 0.01d;
    }

    /**
     * Stricter pick with no step-up: the first bucket, in DescendingDoubleComparator order, whose
     * rate is at least 0.7, or else 0.01.
     */
    public final double pickTopPrice() {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        Map buckets2 = this.buckets;
        if (buckets2 != null) {
            ArrayList keysCopy3 = new ArrayList(buckets2.keySet());
            List<Double> descPrices = CollectionsKt.sortedWith(keysCopy3, new DescendingDoubleComparator());
            for (Double f : descPrices) {
                double aDouble = f.doubleValue();
                if (buckets.containsKey(Double.valueOf(aDouble))) {
                    PriceFloorTable priceFloorTable = this;
                    LoadRateTracker loadRateTracker2 = priceFloorTable.buckets.get(Double.valueOf(aDouble));
                    if (loadRateTracker2 != null) {
                        if (loadRateTracker2.getRate() >= 0.7d) {
                            return aDouble;
                        }
                    }
                }
            }
            return 0.01d;
        }
        return 0.01d;
    }

    /**
     * Counts a success in the price's bucket, creating the tracker on the first sighting of that
     * bucket.
     */
    public final void recordWin(double price) {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        if (this.buckets == null) {
            return;
        }
        // Buckets: under 5 rounds down to a multiple of 0.5, under 9 to an integer, under 24 to a
        // multiple of 3, under 40 to 4, under 80 to 5, and otherwise to 10. For example 3.7 gives
        // 3.5, 17 gives 15, 30 gives 28, 63 gives 60 and 95 gives 90.
        double bucket = price < 5.0d ? ((double) ((int) (price / 0.5d))) * 0.5d * 1.0d : price < 9.0d ? ((double) ((int) price)) * 1.0d : price < 24.0d ? ((double) (((int) (price / 3.0d)) * 3)) * 1.0d : price < 40.0d ? ((double) (((int) (price / 4.0d)) * 4)) * 1.0d : price < 80.0d ? ((double) (((int) (price / 5.0d)) * 5)) * 1.0d : ((double) (((int) (price / 10.0d)) * 10)) * 1.0d;
        // Keeps the key positive; 0.3, 0 and negative prices all map to 0.01.
        if (bucket < 0.01d) {
            bucket = 0.01d;
        }
        Map buckets2 = this.buckets;
        Object obj = null;
        if (buckets2 != null) {
            if (buckets2.containsKey(Double.valueOf(bucket))) {
                obj = buckets2.get(Double.valueOf(bucket));
            } else {
                LoadRateTracker tracker = new LoadRateTracker(bucket);
                buckets2.put(Double.valueOf(bucket), tracker);
                obj = tracker;
            }
        }
        LoadRateTracker loadRateTracker = (LoadRateTracker) obj;
        if (loadRateTracker != null) {
            loadRateTracker.recordSuccess();
        }
    }

    /**
     * Same bucketing as recordWin, but it records a failure on the bucket's tracker.
     */
    public final void recordLoss(double price) {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        if (this.buckets == null) {
            return;
        }
        double bucket = price < 5.0d ? ((double) ((int) (price / 0.5d))) * 0.5d * 1.0d : price < 9.0d ? ((double) ((int) price)) * 1.0d : price < 24.0d ? ((double) (((int) (price / 3.0d)) * 3)) * 1.0d : price < 40.0d ? ((double) (((int) (price / 4.0d)) * 4)) * 1.0d : price < 80.0d ? ((double) (((int) (price / 5.0d)) * 5)) * 1.0d : ((double) (((int) (price / 10.0d)) * 10)) * 1.0d;
        if (bucket < 0.01d) {
            bucket = 0.01d;
        }
        Map buckets2 = this.buckets;
        Object obj = null;
        if (buckets2 != null) {
            if (buckets2.containsKey(Double.valueOf(bucket))) {
                obj = buckets2.get(Double.valueOf(bucket));
            } else {
                LoadRateTracker tracker = new LoadRateTracker(bucket);
                buckets2.put(Double.valueOf(bucket), tracker);
                obj = tracker;
            }
        }
        LoadRateTracker loadRateTracker = (LoadRateTracker) obj;
        if (loadRateTracker != null) {
            loadRateTracker.recordFailure();
        }
    }

    /**
     * Same as recordWin: a fill also counts as a success for its bucket.
     */
    public final void recordFill(double price) {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        if (this.buckets == null) {
            return;
        }
        double bucket = price < 5.0d ? ((double) ((int) (price / 0.5d))) * 0.5d * 1.0d : price < 9.0d ? ((double) ((int) price)) * 1.0d : price < 24.0d ? ((double) (((int) (price / 3.0d)) * 3)) * 1.0d : price < 40.0d ? ((double) (((int) (price / 4.0d)) * 4)) * 1.0d : price < 80.0d ? ((double) (((int) (price / 5.0d)) * 5)) * 1.0d : ((double) (((int) (price / 10.0d)) * 10)) * 1.0d;
        if (bucket < 0.01d) {
            bucket = 0.01d;
        }
        Map buckets2 = this.buckets;
        Object obj = null;
        if (buckets2 != null) {
            if (buckets2.containsKey(Double.valueOf(bucket))) {
                obj = buckets2.get(Double.valueOf(bucket));
            } else {
                LoadRateTracker tracker = new LoadRateTracker(bucket);
                buckets2.put(Double.valueOf(bucket), tracker);
                obj = tracker;
            }
        }
        LoadRateTracker loadRateTracker = (LoadRateTracker) obj;
        if (loadRateTracker != null) {
            loadRateTracker.recordSuccess();
        }
    }
}
