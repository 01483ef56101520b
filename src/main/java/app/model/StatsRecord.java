/*
 * Record of a measured interval with start, end and creation times and a low and a high value.
 * Extra and both ratios are boxed so they can be null. The counter is not set by the constructor,
 * so it starts at 0, and like extra and the ratios it stays public and mutable.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

public final class StatsRecord {
    public long counter;
    public final long startTime;
    public final long endTime;
    public final long createTime;
    public Long extra;
    public final double lowValue;
    public final double highValue;
    public Double lowRatio;
    public Double highRatio;


    public StatsRecord(long startTime, long endTime, long createTime, Long extra, double lowValue, double highValue, Double lowRatio, Double highRatio) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.createTime = createTime;
        this.extra = extra;
        this.lowValue = lowValue;
        this.highValue = highValue;
        this.lowRatio = lowRatio;
        this.highRatio = highRatio;
    }

    @Override
    @NotNull
    public final String toString() {
        // String concatenation prints null boxed fields as the text null, so a null extra or ratio
        // cannot make this throw.
        return StringDecoder.decode("", "") + counter
                + StringDecoder.decode("", "") + startTime
                + StringDecoder.decode("", "") + endTime
                + StringDecoder.decode("", "") + createTime
                + StringDecoder.decode("", "") + extra + StringDecoder.decode("", "")
                + lowValue + StringDecoder.decode("", "") + highValue
                + StringDecoder.decode("", "") + lowRatio
                + StringDecoder.decode("", "") + highRatio + ")";
    }
}
