package language

import android.content.Context
import app.locale.LocaleManager

/**
 * The languages the language screen offers, over [LocaleManager]: [VALUES] the language codes (what
 * resolveAppLanguage returns and stores), [KEYS] the names shown for them, in the same order.
 */
object AppLanguage {
    val VALUES: Lazy<List<String>> = lazy { LocaleManager.languageKeys }

    val KEYS: Lazy<List<String>> = lazy { LocaleManager.languageValues }

    /** The language in use (LocaleManager's cached one). */
    var selectedLanguage: String?
        get() = LocaleManager.cachedLanguage
        set(value) {
            LocaleManager.cachedLanguage = value
        }

    fun resolveAppLanguage(): String = LocaleManager.resolveAppLanguage()

    fun applyAppLocale(context: Context?): Context? = LocaleManager.applyAppLocale(context)
}
