/*
 * Wraps a 64-bit NTP timestamp whose upper 32 bits are seconds and lower 32 bits are a binary
 * fraction of a second. Equality, hashing and ordering use the raw long. toMillis converts a raw
 * value to Unix-epoch milliseconds. toString prints the two halves as 8-digit hex groups.
 */
package app.analytics2;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public final class NtpTimestamp implements Serializable, Comparable {

    public SimpleDateFormat dateFormat;
    public final long ntpValue;

    public static long toMillis(long ntptime) {
        long seconds = ntptime >>> 32 & 4294967295L;
        // The fraction counts units of 1/2^32 second and is scaled to rounded milliseconds. For
        // example, 0x80000000 gives 500 ms.
        long fractionMilliseconds = Math.round(1000.0D * (double) (ntptime & 4294967295L) / 4.294967296E9D);
        // seconds with the high bit clear are counted from 2036, otherwise from 1900
        long msec = seconds * 1000L + ((seconds & 2147483648L) == 0L ? 2085978496000L : -2208988800000L) + fractionMilliseconds;
        // Example: seconds 0x83AA7E80 (2208988800, high bit set) take the 1900 branch, giving
        // 2208988800000 − 2208988800000 = 0, the Unix epoch.
        return msec;
    }

    public NtpTimestamp(long value) {
        this.ntpValue = value;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;

        if (o instanceof NtpTimestamp) {
            NtpTimestamp target = (NtpTimestamp) o;
            result = (ntpValue == target.ntpValue);
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return (int) (ntpValue ^ (ntpValue >>> 32));
    }

    @Override
    public final int compareTo(Object another) {
        NtpTimestamp that = (NtpTimestamp) another;
        // Compares the raw signed long, so a value with its top bit set sorts below one without. A
        // non-NtpTimestamp argument throws ClassCastException.
        return Long.compare(this.ntpValue, that.ntpValue);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Example: raw 0x83AA7E8000000001 prints as "83aa7e80.00000001", with each half
        // zero-padded to 8 lowercase digits.
        long seconds = (ntpValue >>> 32) & 0xFFFFFFFFL;
        String hex = Long.toHexString(seconds);

        for (int i = hex.length(); i < 8; ++i) {
            builder.append('0');
        }

        builder.append(hex);
        builder.append('.');

        long fraction = ntpValue & 0xFFFFFFFFL;
        String hexFraction = Long.toHexString(fraction);

        for (int i = hexFraction.length(); i < 8; ++i) {
            builder.append('0');
        }

        builder.append(hexFraction);
        return builder.toString();
    }
}
