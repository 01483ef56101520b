package app.locale

import android.content.Context
import android.text.TextUtils
import app.core.AppContext
import com.locationshare.family.phone.R

object LocaleManager {

    var cachedLanguage: String? = null

    val languageKeys by lazy(LanguageKeysProvider)

    val languageValues by lazy(LanguageValuesProvider)

    val defaultLanguage: String = d1.StringDecoder.a("", "")

    val langCodeBase: String = d1.StringDecoder.a("", "")

    val langCodeA: String = d1.StringDecoder.a("", "")
    val langCodeB: String = d1.StringDecoder.a("", "")
    val regionA: String = d1.StringDecoder.a("", "")
    val regionB: String = d1.StringDecoder.a("", "")

    val langCodeC: String = d1.StringDecoder.a("", "")
    val langCodeD: String = d1.StringDecoder.a("", "")
    val langCodeE: String = d1.StringDecoder.a("", "")
    val langCodeF: String = d1.StringDecoder.a("", "")
    val langCodeG: String = d1.StringDecoder.a("", "")
    val langCodeH: String = d1.StringDecoder.a("", "")
    val langCodeI: String = d1.StringDecoder.a("", "")
    val langCodeJ: String = d1.StringDecoder.a("", "")
    val langCodeK: String = d1.StringDecoder.a("", "")
    val langCodeL: String = d1.StringDecoder.a("", "")
    val langCodeM: String = d1.StringDecoder.a("", "")
    val langCodeN: String = d1.StringDecoder.a("", "")
    val langCodeO: String = d1.StringDecoder.a("", "")
    val langCodeP: String = d1.StringDecoder.a("", "")
    val langCodeQ: String = d1.StringDecoder.a("", "")
    val langCodeR: String = d1.StringDecoder.a("", "")
    val langCodeS: String = d1.StringDecoder.a("", "")

    fun resolveAppLanguage(): String {
        val cached = cachedLanguage
        if (cached != null) return cached

        val stored = app.prefs.AppSettings.token
        if (stored.isNotEmpty()) {
            cachedLanguage = stored
            return stored
        }

        val systemLocale = java.util.Locale.getDefault()
        var selected = systemLocale.language
        val region = systemLocale.country
        var base = selected + "_" + region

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
                selected = langCodeH
            }
            langCodeL == selected -> {
                selected = langCodeK
            }
            langCodeP == selected && !TextUtils.isEmpty(region) &&
                langCodeR.uppercase(java.util.Locale.getDefault()) == region -> {
                base = selected + "_" +
                    region.lowercase(java.util.Locale.getDefault())
            }
            langCodeQ == selected && !TextUtils.isEmpty(region) &&
                langCodeS == region -> {
                base = selected + d1.StringDecoder.a("", "")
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

        app.prefs.AppSettings.token = selected
        app.prefs.AppSettings.store.save(selected, d1.StringDecoder.a("", ""))
        cachedLanguage = selected
        return selected
    }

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
        if (currentLocale != null && locale.language == currentLocale.language && locale.country == currentLocale.country) {
            return context
        }
        var resolved = locale
        try {
            val language = locale.language
            val country = locale.country
            val available = java.util.Locale.getAvailableLocales()
            for (candidate in available) {
                if (language == candidate.language && country == candidate.country) {
                    resolved = candidate
                    break
                }
            }
        } catch (ignored: Throwable) {
        }
        java.util.Locale.setDefault(resolved)
        config.setLayoutDirection(resolved)
        config.setLocale(resolved)
        config.setLocales(android.os.LocaleList(resolved))
        val updatedContext = context.createConfigurationContext(config)
        resources.updateConfiguration(config, resources.displayMetrics)
        return updatedContext
    }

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
