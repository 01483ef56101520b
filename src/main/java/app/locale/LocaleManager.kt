/*
 * Works out the app's language once and applies it to Android Contexts. resolveAppLanguage returns
 * the cached value if there is one, else the stored setting; otherwise it maps the system locale
 * through the code constants and matches the result against the language_key array, then saves and
 * caches it. createLocale turns a language code into a java.util.Locale, and applyAppLocale hands
 * that Locale to updateContextLocale, which writes it into the process default and a Context's
 * configuration. cachedLanguage is shared state, and nothing shown clears it.
 */
package app.locale

import strings.StringDecoder

import android.content.Context
import android.text.TextUtils
import app.core.AppContext
import com.locationshare.family.phone.R

object LocaleManager {

    /**
     * Memo of resolveAppLanguage; null means not yet resolved. Once it is set, resolveAppLanguage
     * returns it without reading the setting again.
     */
    var cachedLanguage: String? = null

    /** The language kept in the settings (AppSettings.token, what resolveAppLanguage reads first). */
    var language: String
        get() = app.prefs.AppSettings.token
        set(value) {
            // Only the setting is written; cachedLanguage keeps its old value, so
            // resolveAppLanguage keeps returning that value while it is non-null.
            app.prefs.AppSettings.token = value
        }

    /** The store resolveAppLanguage saves the language in. */
    val store get() = app.prefs.AppSettings.store

    /**
     * The first access reads R.array.language_key through AppContext.getAppContext();
     * resolveAppLanguage searches this list in order.
     */
    val languageKeys by lazy(LanguageKeysProvider)

    /**
     * The first access reads R.array.language_value through AppContext.getAppContext().
     */
    val languageValues by lazy(LanguageValuesProvider)

    /**
     * Chosen by resolveAppLanguage when neither the selected code nor the regional variant is in
     * languageKeys.
     */
    val defaultLanguage: String = StringDecoder.decode("", "")

    val langCodeBase: String = StringDecoder.decode("", "")

    /**
     * createLocale turns langCodeA into langCodeBase with regionA, and langCodeB into langCodeBase
     * with regionB.
     */
    val langCodeA: String = StringDecoder.decode("", "")
    val langCodeB: String = StringDecoder.decode("", "")
    val regionA: String = StringDecoder.decode("", "")
    val regionB: String = StringDecoder.decode("", "")

    /**
     * These come in pairs: resolveAppLanguage rewrites system code D to C, F to E, J to I, H to G
     * and L to K, and createLocale maps C, E, I, G and K back to D, F, J, H and L with the system
     * country.
     */
    val langCodeC: String = StringDecoder.decode("", "")
    val langCodeD: String = StringDecoder.decode("", "")
    val langCodeE: String = StringDecoder.decode("", "")
    val langCodeF: String = StringDecoder.decode("", "")
    val langCodeG: String = StringDecoder.decode("", "")
    val langCodeH: String = StringDecoder.decode("", "")
    val langCodeI: String = StringDecoder.decode("", "")
    val langCodeJ: String = StringDecoder.decode("", "")
    val langCodeK: String = StringDecoder.decode("", "")
    val langCodeL: String = StringDecoder.decode("", "")
    val langCodeM: String = StringDecoder.decode("", "")
    val langCodeN: String = StringDecoder.decode("", "")
    val langCodeO: String = StringDecoder.decode("", "")
    val langCodeP: String = StringDecoder.decode("", "")
    val langCodeQ: String = StringDecoder.decode("", "")
    val langCodeR: String = StringDecoder.decode("", "")
    val langCodeS: String = StringDecoder.decode("", "")

    fun resolveAppLanguage(): String {
        val cached = cachedLanguage
        if (cached != null) return cached

        // A non-empty stored value wins and is cached, but it is not checked against languageKeys.
        val stored = app.prefs.AppSettings.token
        if (stored.isNotEmpty()) {
            cachedLanguage = stored
            return stored
        }

        val systemLocale = java.util.Locale.getDefault()
        var selected = systemLocale.language
        val region = systemLocale.country
        // The candidate regional variant starts as language, underscore, country. For system
        // language xx and country YY, base is "xx_YY"; with no country it ends in a bare
        // underscore.
        var base = selected + "_" + region

        // Only the first matching branch runs. Alias branches rewrite selected, and regional
        // branches rewrite base. For langCodeBase, an empty region takes the first branch, and a
        // region equal to regionB falls through with base left as language_region.
        when {
            langCodeBase == selected && TextUtils.isEmpty(region) -> {
                base = langCodeBase
            }
            langCodeD == selected -> {
                selected = langCodeC
            }
            langCodeF == selected -> {
                selected = langCodeE
            }
            langCodeJ == selected -> {
                selected = langCodeI
            }
            langCodeH == selected -> {
                selected = langCodeG
            }
            langCodeL == selected -> {
                selected = langCodeK
            }
            langCodeP == selected && !TextUtils.isEmpty(region) &&
                langCodeR.uppercase(java.util.Locale.getDefault()) == region -> {
                // The region is compared with langCodeR uppercased, and base then uses the
                // lowercased region. Region "AB" gives selected + "_ab".
                base = selected + "_" +
                    region.lowercase(java.util.Locale.getDefault())
            }
            langCodeQ == selected && !TextUtils.isEmpty(region) &&
                langCodeS == region -> {
                base = selected + StringDecoder.decode("", "")
            }
            langCodeBase == selected && region != regionB -> {
                base = langCodeA
            }
            langCodeM == selected -> {
                base = langCodeM
            }
        }

        // Supported language first, then the regional variant, else the default
        val size = languageKeys.size
        // Each key is checked in list order. A match on selected keeps it, and a match on base
        // switches to base; the first hit wins. If there is no hit, or the list is empty,
        // defaultLanguage is used.
        var index = 0
        while (true) {
            if (index >= size) {
                selected = defaultLanguage
                break
            }
            if (languageKeys[index] == selected) break
            if (languageKeys[index] == base) {
                selected = base
                break
            }
            index++
        }

        // The result is written to the setting and the store, then cached, so later calls return
        // at the first check.
        app.prefs.AppSettings.token = selected
        app.prefs.AppSettings.store.save(selected, StringDecoder.decode("", ""))
        cachedLanguage = selected
        return selected
    }

    /**
     * For unlisted codes, the else branch uses the code itself with the system country. N and O
     * take their regions from the uppercased langCodeR and langCodeS instead of the system.
     */
    fun createLocale(language: String): java.util.Locale {
        val target = language
        val locale: java.util.Locale
        when (target) {
            langCodeA -> {
                locale = java.util.Locale(langCodeBase, regionA)
            }
            langCodeB -> {
                locale = java.util.Locale(langCodeBase, regionB)
            }
            langCodeC -> {
                val region = java.util.Locale.getDefault().country
                locale = java.util.Locale(langCodeD, region)
            }
            langCodeI -> {
                val region = java.util.Locale.getDefault().country
                locale = java.util.Locale(langCodeJ, region)
            }
            langCodeE -> {
                val region = java.util.Locale.getDefault().country
                locale = java.util.Locale(langCodeF, region)
            }
            langCodeG -> {
                val region = java.util.Locale.getDefault().country
                locale = java.util.Locale(langCodeH, region)
            }
            langCodeK -> {
                val region = java.util.Locale.getDefault().country
                locale = java.util.Locale(langCodeL, region)
            }
            langCodeN -> {
                val region = langCodeR.uppercase(java.util.Locale.getDefault())
                locale = java.util.Locale(langCodeP, region)
            }
            langCodeO -> {
                val region = langCodeS.uppercase(java.util.Locale.getDefault())
                locale = java.util.Locale(langCodeQ, region)
            }
            else -> {
                val region = java.util.Locale.getDefault().country
                locale = java.util.Locale(target, region)
            }
        }
        return locale
    }

    /**
     * Any exception is printed and the original context is returned; a null context throws at the
     * !! step, so null in gives null out.
     */
    fun applyAppLocale(context: Context?): Context? {
        try {
            val locale = createLocale(resolveAppLanguage())
            return updateContextLocale(context!!, locale)
        } catch (e: Exception) {
            e.printStackTrace()
            return context
        }
    }

    fun updateContextLocale(context: Context, locale: java.util.Locale): Context {
        val resources = context.resources
        val config = resources.configuration
        val currentLocale: java.util.Locale? = config.locales[0]
        // When language and country already match the first configured locale, nothing is changed,
        // not even the default Locale.
        if (currentLocale != null && locale.language == currentLocale.language && locale.country == currentLocale.country) {
            return context
        }
        var resolved = locale
        try {
            val language = locale.language
            val country = locale.country
            // The Locale is replaced by the matching instance from getAvailableLocales, if one
            // exists. If none matches or the lookup throws, the constructed Locale is kept.
            val available = java.util.Locale.getAvailableLocales()
            for (candidate in available) {
                if (language == candidate.language && country == candidate.country) {
                    resolved = candidate
                    break
                }
            }
        } catch (ignored: Throwable) {
        }
        // Sets the process default, layout direction and locale list. It then builds a new
        // configuration context and also updates the passed context's own resources, so both
        // reflect the change.
        java.util.Locale.setDefault(resolved)
        config.setLayoutDirection(resolved)
        config.setLocale(resolved)
        config.setLocales(android.os.LocaleList(resolved))
        val updatedContext = context.createConfigurationContext(config)
        resources.updateConfiguration(config, resources.displayMetrics)
        return updatedContext
    }

    /**
     * Function objects passed to lazy; each call returns a fresh mutable copy of the resource
     * array.
     */
    private object LanguageKeysProvider : () -> List<String> {
        override fun invoke(): List<String> {
            return AppContext.getAppContext().resources.getStringArray(R.array.language_key)
                .asList()
                .toMutableList()
        }
    }

    private object LanguageValuesProvider : () -> List<String> {
        override fun invoke(): List<String> {
            return AppContext.getAppContext().resources.getStringArray(R.array.language_value)
                .asList()
                .toMutableList()
        }
    }
}
