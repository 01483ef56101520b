/*
 * Holds one SharedPreferences file, created lazily by init. Every static getter and setter reads
 * store directly, so a call before init throws NullPointerException. Writes use apply: they return
 * before reaching disk, but reads in the same process see them at once.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the analytics and attribution code. Puts take the value first and the key second.
 * init must run before the first read (MyApplication and AnalyticsManager.configure call it).
 */
public final class Prefs {
    private static volatile Store store;

    /**
     * The outer check skips the lock after the first init. The inner check keeps two racing
     * threads from each creating a Store. Later calls with another context change nothing.
     */
    public static void init(Context context) {
        if (store == null) {
            synchronized (Prefs.class) {
                if (store == null) {
                    // The application context keeps the store from holding on to an activity.
                    store = new Store(context.getApplicationContext()
                            .getSharedPreferences("util.Prefs", Context.MODE_PRIVATE));
                }
            }
        }
    }

    public static Store store() {
        return store;
    }

    public static String getString(String key, String defaultValue) {
        return store.prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        store.prefs.edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return store.prefs.getLong(key, defaultValue);
    }

    /**
     * Takes the value first and the key second, the reverse of putString.
     */
    public static void putLong(long value, String key) {
        store.prefs.edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        store.prefs.edit().remove(key).apply();
    }

    /**
     * A missing key reads as false. setFlag only writes true, so remove is what turns a flag off
     * again.
     */
    public static boolean getFlag(String key) {
        return store.prefs.getBoolean(key, false);
    }

    public static boolean isSet(String key) {
        return getFlag(key);
    }

    public static void setFlag(String key) {
        store.prefs.edit().putBoolean(key, true).apply();
    }

    public static final class Store {
        final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void putInt(int value, String key) {
            prefs.edit().putInt(key, value).apply();
        }

        /**
         * Takes the default first and the key second, the reverse of getLong.
         */
        public int getInt(int defaultValue, String key) {
            return prefs.getInt(key, defaultValue);
        }
    }
}
