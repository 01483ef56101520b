/*
 * Static helpers for the analytics code: MD5 hex digests of bytes and strings, day comparison and
 * time-slot checks in the configured time zone, a random delay per slot, and a random 16-character
 * token. A single Random, seeded with the wall time at class load, is shared by the delay and
 * token helpers.
 */
package app.analytics2;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class AppUtils {
    public static final Random random = new Random(System.currentTimeMillis());
    public static String cachedSecret = null;
    public static String cachedSignature = null;

    /**
     * Returns lowercase hex with two characters per digest byte, 32 for MD5. Returns an empty
     * string if the digest fails or is empty.
     */
    public static String md5Hex(byte[] data) {
        String result = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            if (digest != null && digest.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // The mask after the shift drops sign-extended bits, so byte 0xAB (-85) gives
                    // high nibble 10 ('a') and low nibble 11 ('b').
                    sb.append("0123456789abcdef".charAt((b >> 4) & 15));
                    sb.append("0123456789abcdef".charAt(b & 15));
                }
                result = sb.toString();
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compares the day keys of both instants in the configured zone, so two times minutes apart on
     * either side of local midnight count as different days.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(AnalyticsConfig.INSTANCE.getTimeZone());
        return dateKey(cal, time1) == dateKey(cal, time2);
    }

    /**
     * Returns 1 from 00:00:00 to 00:03:59 local time and 2 in the first 31 seconds of any other
     * hour. Returns 0 otherwise, and always 0 on first run.
     */
    public static int getTimeWindowSlot() {
        AnalyticsConfig config = AnalyticsConfig.INSTANCE;
        if (config.firstRun) return 0;
        TimeZone timeZone = config.getTimeZone();
        Calendar cal = Calendar.getInstance(timeZone);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        if (hour == 0) {
            if (minute <= 3) return 1; // first minutes after midnight
        } else if (minute == 0) {
            if (second <= 30) return 2; // first half minute of any other hour
        }
        return 0;
    }

    /**
     * Delays are whole seconds only: slot 1 gives 0 to 179 s, slot 2 gives 0 to 29 s.
     */
    public static int randomDelayMillis(int mode) {
        if (mode == 1) return random.nextInt(180) * 1000; // 3分钟
        if (mode == 2) return random.nextInt(30) * 1000;  // 30秒
        return 0;
    }

    /**
     * Packs the date as year*10000 + month*100 + day. A zero-based month 2 with day 5 adds 305.
     * The calendar passed in is changed.
     */
    public static int dateKey(Calendar cal, long timeMillis) {
        cal.setTimeInMillis(timeMillis);
        return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Null or empty input returns an empty string instead of a hash.
     */
    public static String hashString(String value) {
        String result = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                return md5Hex(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Draws each of the 16 characters uniformly from the 62 digits and ASCII letters.
     */
    public static String randomAlphanumeric() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(62)));
        }
        return sb.toString();
    }
}
