/*
 * Gives the application context and the installed app's version. Both version reads go through
 * packageInfo, which returns null on any failure. Callers then get 0 or an empty string instead of
 * an exception.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/** The application context and the app's version, as the analytics code reads them. */
public final class ContextUtil {

    public static Context toAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context, so the result is
        // null only for null input.
        return app != null ? app : context;
    }

    public static Context appContext(Context context) {
        return toAppContext(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        // From API 28 the long version code is cast to int, keeping its low 32 bits. Older
        // releases read the int field.
        return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
    }

    public static String versionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
