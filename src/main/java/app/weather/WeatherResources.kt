/*
 * Maps a weather condition key string to a line-style icon, a regular icon or a localized
 * description by comparing it against a fixed set of decoded key strings held as properties of one
 * singleton object. The keys are decoded once, when the object is first used, and all three
 * lookups then share them. Callers can pass the same key to each lookup to get a matching icon and
 * text. A key outside the set does not fail; each method falls back to its own default.
 */
package app.weather

import android.content.Context
import android.text.TextUtils
import com.locationshare.family.phone.R
import strings.StringDecoder

/**
 * Property initializers and the init block run in the order written, on first use of the object,
 * so every key is set before any lookup method can run.
 */
object WeatherResources {
    /**
     * Each key below is compared by string equality in the when blocks, tried top to bottom. If
     * two keys decoded to the same value, only the earlier branch in each when could ever match,
     * so adding or reordering keys changes which icon and text win.
     */
    val keySubstantial = StringDecoder.decode("", "")
    val keyRain = StringDecoder.decode("", "")
    val keyLight = StringDecoder.decode("", "")
    val keyHeavy = StringDecoder.decode("", "")
    val keyFreezing = StringDecoder.decode("", "")
    val keyLightRain = StringDecoder.decode("", "")
    val keyPieces = StringDecoder.decode("", "")
    val keyDrops = StringDecoder.decode("", "")
    val keyIce = StringDecoder.decode("", "")
    val keyPellets = StringDecoder.decode("", "")
    val keyLightIce = StringDecoder.decode("", "")
    val keyHeavySnow = StringDecoder.decode("", "")
    val keySnow = StringDecoder.decode("", "")
    val keyLightSnow = StringDecoder.decode("", "")
    val keyFlurries = StringDecoder.decode("", "")
    val keyStorm = StringDecoder.decode("", "")
    val keyLightFog = StringDecoder.decode("", "")
    val keyFog = StringDecoder.decode("", "")
    val keyCloudy = StringDecoder.decode("", "")
    val keyMostlyCloudy = StringDecoder.decode("", "")
    val keyPartly = StringDecoder.decode("", "")
    val keyMostly = StringDecoder.decode("", "")
    val keyClear = StringDecoder.decode("", "")
    val keyWeatherType32 = StringDecoder.decode("", "")
    val keyWeatherType31 = StringDecoder.decode("", "")
    /**
     * Only getWeatherDescription checks this key, giving it the same text as keyWeatherType32.
     * Both icon methods send it to their else branch.
     */
    val keyAltWeatherType32 = StringDecoder.decode("", "")

    init {
        // Decoded at load time; the results are not kept.
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    /**
     * Callable from Java as a static method. keyCloudy and keyPartly share icon 24. For a key that
     * matches no branch, isDefault true gives R.drawable.weather, and false gives
     * line_weather_ic_01, the same icon as keyClear.
     */
    @JvmStatic
    fun getLineWeatherIcon(key: String, isDefault: Boolean) = when (key) {
        keySubstantial -> R.drawable.line_weather_ic_05
        keyRain -> R.drawable.line_weather_ic_04
        keyLight -> R.drawable.line_weather_ic_03
        keyHeavy -> R.drawable.line_weather_ic_08
        keyFreezing -> R.drawable.line_weather_ic_07
        keyLightRain -> R.drawable.line_weather_ic_06
        keyPieces -> R.drawable.line_weather_ic_12
        keyDrops -> R.drawable.line_weather_ic_11
        keyIce -> R.drawable.line_weather_ic_14
        keyPellets -> R.drawable.line_weather_ic_15
        keyLightIce -> R.drawable.line_weather_ic_13
        keyHeavySnow -> R.drawable.line_weather_ic_19
        keySnow -> R.drawable.line_weather_ic_18
        keyLightSnow -> R.drawable.line_weather_ic_17
        keyFlurries -> R.drawable.line_weather_ic_20
        keyStorm -> R.drawable.line_weather_ic_16
        keyLightFog -> R.drawable.line_weather_ic_21
        keyFog -> R.drawable.line_weather_ic_22
        keyCloudy -> R.drawable.line_weather_ic_24
        keyMostlyCloudy -> R.drawable.line_weather_ic_25
        keyPartly -> R.drawable.line_weather_ic_24
        keyMostly -> R.drawable.line_weather_ic_02
        keyClear -> R.drawable.line_weather_ic_01
        keyWeatherType32 -> R.drawable.line_weather_ic_29
        keyWeatherType31 -> R.drawable.line_weather_ic_26
        else -> if (isDefault) R.drawable.weather else R.drawable.line_weather_ic_01
    }

    fun getWeatherIcon(key: String) = when (key) {
        keySubstantial -> R.drawable.weather_ic_05
        keyRain -> R.drawable.weather_ic_04
        keyLight -> R.drawable.weather_ic_03
        keyHeavy -> R.drawable.weather_ic_08
        keyFreezing -> R.drawable.weather_ic_07
        keyLightRain -> R.drawable.weather_ic_06
        keyPieces -> R.drawable.weather_ic_12
        keyDrops -> R.drawable.weather_ic_11
        keyIce -> R.drawable.weather_ic_14
        keyPellets -> R.drawable.weather_ic_15
        keyLightIce -> R.drawable.weather_ic_13
        keyHeavySnow -> R.drawable.weather_ic_19
        keySnow -> R.drawable.weather_ic_18
        keyLightSnow -> R.drawable.weather_ic_17
        keyFlurries -> R.drawable.weather_ic_20
        keyStorm -> R.drawable.weather_ic_16
        keyLightFog -> R.drawable.weather_ic_21
        keyFog -> R.drawable.weather_ic_22
        keyCloudy -> R.drawable.weather_ic_24
        keyMostlyCloudy -> R.drawable.weather_ic_25
        keyPartly -> R.drawable.weather_ic_24
        keyMostly -> R.drawable.weather_ic_02
        keyClear -> R.drawable.weather_ic_01
        keyWeatherType32 -> R.drawable.weather_ic_29
        keyWeatherType31 -> R.drawable.weather_ic_26
        else -> R.drawable.weather_ic_01
    }

    /**
     * Returns localized text from the context's resources for a known key. For example, a key
     * equal to keyAltWeatherType32 matches the shared branch and yields the pt999_weather_type_32
     * string.
     */
    @JvmStatic
    fun getWeatherDescription(context: Context, key: String?): String {
        // TextUtils.isEmpty is true for both null and zero length, so neither reaches the when;
        // both get the decoded fallback text.
        if (TextUtils.isEmpty(key)) return StringDecoder.decode("", "")
        val resources = context.resources
        // A non-empty key that matches no branch is returned unchanged as its own description.
        return when (key) {
            keySubstantial -> resources.getString(R.string.pt999_describe_txt_substantial)
            keyRain -> resources.getString(R.string.pt999_describe_txt_rain)
            keyLight -> resources.getString(R.string.pt999_describe_txt_light)
            keyHeavy -> resources.getString(R.string.pt999_describe_txt_heavy)
            keyFreezing -> resources.getString(R.string.pt999_describe_txt_freezing)
            keyLightRain -> resources.getString(R.string.pt999_describe_txt_light_rain)
            keyPieces -> resources.getString(R.string.pt999_describe_txt_pieces)
            keyDrops -> resources.getString(R.string.pt999_describe_txt_drops)
            keyIce -> resources.getString(R.string.pt999_describe_txt_ice)
            keyPellets -> resources.getString(R.string.pt999_describe_txt_pellets)
            keyLightIce -> resources.getString(R.string.pt999_describe_txt_light_ice)
            keyHeavySnow -> resources.getString(R.string.pt999_describe_txt_heavy_snow)
            keySnow -> resources.getString(R.string.pt999_describe_txt_snow)
            keyLightSnow -> resources.getString(R.string.pt999_describe_txt_light_snow)
            keyFlurries -> resources.getString(R.string.pt999_describe_txt_flurries)
            keyStorm -> resources.getString(R.string.pt999_describe_txt_storm)
            keyLightFog -> resources.getString(R.string.pt999_describe_txt_light_fog)
            keyFog -> resources.getString(R.string.pt999_describe_txt_fog)
            keyCloudy -> resources.getString(R.string.pt999_describe_txt_cloudy)
            keyMostlyCloudy -> resources.getString(R.string.pt999_describe_txt_mostly_cloudy)
            keyPartly -> resources.getString(R.string.pt999_describe_txt_partly)
            keyMostly -> resources.getString(R.string.pt999_describe_txt_mostly)
            keyClear -> resources.getString(R.string.pt999_describe_txt_clear)
            keyWeatherType32, keyAltWeatherType32 -> resources.getString(R.string.pt999_weather_type_32)
            keyWeatherType31 -> resources.getString(R.string.pt999_weather_type_31)
            else -> key ?: StringDecoder.decode("", "")
        }
    }
}
