/*
 * Returns the first locale in the system configuration, or the JVM default locale when that lookup
 * fails.
 */
package app.analytics2;

import android.content.res.Resources;

import java.util.Locale;

/** The device's first locale. */
public final class LocaleUtil {

    public static Locale currentLocale() {
        try {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } catch (Throwable e) {
            // Catching Throwable also covers errors, not just exceptions.
            return Locale.getDefault();
        }
    }
}
