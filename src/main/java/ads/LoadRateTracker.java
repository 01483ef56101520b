/*
 * Tracks the success ratio of the last ten load outcomes and is serialized with Gson under short
 * keys. Each record call writes one slot of a ten-entry ring and recomputes the rate. isReliable
 * needs a rate of at least 0.6 and at least four recordings in total. isWindowExpired reports
 * whether more than a day has passed since lastTime.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class LoadRateTracker {
    @SerializedName("Ne_5tQlu")
    private final int maxSamples;
    @SerializedName("YTFi9CYY")
    private int count;
    @SerializedName("fRGrnbtu")
    private double rate;
    // Ring buffer of the latest outcomes: 1 for success, 0 for failure
    @SerializedName("OHAAqa3Q")
    @NotNull
    private ArrayList<Integer> samples;
    @SerializedName("riTwab1w")
    private double threshold;
    @SerializedName("B5CDxF9Jx")
    private long lastTime;
    @SerializedName("qWkqK_Mr")
    private final long windowMillis;

    public LoadRateTracker(double threshold) {
        this.threshold = threshold;
        this.windowMillis = 86400000L;
        this.maxSamples = 10;
        this.samples = new ArrayList<>();
    }

    public final void recordFailure() {
        // Gson can create the object without this constructor and leave samples null, so the list
        // is recreated on demand.
        if (this.samples == null) {
            this.samples = new ArrayList<>();
        }

        // A failure stamps the current time, which starts the one-day window.
        this.lastTime = System.currentTimeMillis();
        this.count = this.count + 1;
        // Worked slot example: count 11 gives (11-1)%10 = 0, so the eleventh result overwrites the
        // first; until ten entries exist, results are appended.
        int index = (this.count - 1) % this.maxSamples;
        if (this.samples.size() < this.maxSamples) {
            this.samples.add(0);
        } else {
            this.samples.set(index, 0);
        }

        double successes = (double)0.0F;
        Iterator<Integer> iterator = this.samples.iterator();

        while(iterator.hasNext()) {
            Integer sample = iterator.next();
            if (sample != null) {
                int value = sample;
                if (value == 1) {
                    ++successes;
                }
            }
        }

        // The rate divides by the filled size, not by 10; after 3 successes and 1 failure it is
        // 3/4 = 0.75.
        this.rate = successes / (double)(this.samples.size() * 1);
    }

    public final void recordSuccess() {
        if (this.samples == null) {
            this.samples = new ArrayList<>();
        }

        // A success zeroes lastTime, so isWindowExpired returns true until the next failure.
        this.lastTime = 0L;
        this.count = this.count + 1;
        int index = (this.count - 1) % this.maxSamples;
        if (this.samples.size() < this.maxSamples) {
            this.samples.add(1);
        } else {
            this.samples.set(index, 1);
        }

        double successes = (double)0.0F;
        Iterator<Integer> iterator = this.samples.iterator();

        while(iterator.hasNext()) {
            Integer sample = iterator.next();
            if (sample != null) {
                int value = sample;
                if (value == 1) {
                    ++successes;
                }
            }
        }

        this.rate = successes / (double)(this.samples.size() * 1);
    }

    public final boolean isReliable() {
        // count is a running total that the ring does not cap; two successes give a rate of 1.0
        // but a count of 2, which is not reliable.
        return this.rate >= 0.6 && this.count >= 4;
    }

    public final boolean isWindowExpired() {
        return System.currentTimeMillis() - this.lastTime > this.windowMillis;
    }

    public final double getRate() {
        return this.rate;
    }
}
