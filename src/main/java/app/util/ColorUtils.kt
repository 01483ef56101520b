/*
 * Static helpers exposed to Java through @JvmStatic and @JvmField. One walks a throwable's stack
 * frames, matches class names against Facebook SDK package prefixes, records each matched feature
 * in shared preferences and may send the matched names. Another sets an interpolated value on a
 * View through a reflected setter. The rest convert lightness and sRGB channels, sharing
 * whitePoint and clampChannel.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintAttribute
import color.XyzConverter
import com.facebook.internal.FeatureManager
import enums.EnumHelper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.pow
import org.json.JSONArray
import sdk.ApplicationContextHolder
import sdk.FeatureFlags
import views.ViewRecovery

object ColorUtils {
    @JvmField
    var debugEnabled: Boolean = false

    @JvmField
    val rgbToLms =
        arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.0514610f),
            floatArrayOf(-0.250268f, 1.204414f, 0.0458540f),
            floatArrayOf(-0.002079f, 0.0489520f, 0.9531270f),
        )

    @JvmField
    val lmsToRgb =
        arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f),
        )

    
    /**
     * Does nothing unless debugEnabled is true and e is non-null; each stack frame is matched
     * against the prefix table.
     */
    @JvmStatic
    fun reportFeatureFailure(e: Throwable?) {
        if (debugEnabled) {
            if (e != null) {
                val steList = e.stackTrace
                val analyzingSteList: MutableSet<String?> = HashSet()
                for (ste in steList) {
                    val className = ste.className
                    // Fill the feature-to-package-prefix table on first use
                    val featureMapping = synchronized(FeatureManager) {
                        val mapping = FeatureManager.b
                        if (mapping.isEmpty()) {
                            mapping[FeatureManager.Feature.AAM] = arrayOf("com.facebook.appevents.aam.")
                            mapping[FeatureManager.Feature.CodelessEvents] =
                                arrayOf("com.facebook.appevents.codeless.")
                            mapping[FeatureManager.Feature.CloudBridge] =
                                arrayOf("com.facebook.appevents.cloudbridge.")
                            mapping[FeatureManager.Feature.ErrorReport] =
                                arrayOf("com.facebook.internal.instrument.errorreport.")
                            mapping[FeatureManager.Feature.AnrReport] =
                                arrayOf("com.facebook.internal.instrument.anrreport.")
                            mapping[FeatureManager.Feature.PrivacyProtection] =
                                arrayOf("com.facebook.appevents.ml.")
                            mapping[FeatureManager.Feature.SuggestedEvents] =
                                arrayOf("com.facebook.appevents.suggestedevents.")
                            mapping[FeatureManager.Feature.RestrictiveDataFiltering] =
                                arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                            mapping[FeatureManager.Feature.IntelligentIntegrity] =
                                arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                            mapping[FeatureManager.Feature.ProtectedMode] =
                                arrayOf("com.facebook.appevents.integrity.ProtectedModeManager")
                            mapping[FeatureManager.Feature.MACARuleMatching] =
                                arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                            mapping[FeatureManager.Feature.EventDeactivation] =
                                arrayOf("com.facebook.appevents.eventdeactivation.")
                            mapping[FeatureManager.Feature.OnDeviceEventProcessing] =
                                arrayOf("com.facebook.appevents.ondeviceprocessing.")
                            mapping[FeatureManager.Feature.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                            mapping[FeatureManager.Feature.Monitoring] =
                                arrayOf("com.facebook.internal.logging.monitor")
                        }
                        mapping
                    }
                    var feature: FeatureManager.Feature = FeatureManager.Feature.Unknown
                    // The first prefix that matches, in the map's iteration order, decides the
                    // feature; the labelled break stops both loops.
                    search@ for ((key, value) in featureMapping) {
                        for (each in value) {
                            if (className.startsWith(each)) {
                                feature = key
                                break@search
                            }
                        }
                    }
                    // Frames whose class matches no prefix leave feature as Unknown and are
                    // skipped.
                    if (feature != FeatureManager.Feature.Unknown) {
                        // Mark the feature as disabled for this SDK version
                        val editor = ApplicationContextHolder.getContext()
                            .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE)
                            .edit()
                        // The key is the feature name plus a fixed suffix; apply writes the
                        // preference asynchronously.
                        editor.putString(feature.toString() + "FBSDKFeature", "16.3.0").apply()
                        // A set, so many frames from one feature add its name only once.
                        analyzingSteList.add(feature.toString())
                    }
                }
                val canReport = FeatureFlags.isReportingEnabled()
                // Nothing is sent when reporting is off or no frame matched.
                if (canReport && !analyzingSteList.isEmpty()) {
                    val jsonArray = JSONArray(analyzingSteList)
                    CrashReport(jsonArray).send()
                }
            }
        }
    }

    
    /**
     * The setter is named "set" plus attribute.b and found with getMethod, which sees public
     * methods only, inherited ones included; the ordinal of attribute.c picks the parameter type.
     */
    @JvmStatic
    fun applyInterpolatedValue(
        attribute: ConstraintAttribute,
        view: View,
        p: FloatArray,
    ) {
        val viewClass: Class<View> = view.javaClass

        val methodName: String = "set" + attribute.b
        try {
            val type: Int = EnumHelper.ordinal(attribute.c)

            when (type) {
                0 -> {
                    val setter: Method = viewClass.getMethod(methodName, Int::class.javaPrimitiveType)

                    // The float is truncated toward zero, so 2.9 becomes 2.
                    setter.invoke(view, p[0].toInt())
                }

                1 -> {
                    val setter: Method = viewClass.getMethod(methodName, Float::class.javaPrimitiveType)

                    setter.invoke(view, p[0])
                }

                // p needs at least four entries here; a shorter array throws an index exception
                // that none of the catch blocks handles.
                2 -> {
                    val setter: Method = viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                    // Gamma 1/2.2 on the colour channels
                    val r: Int = clampChannel((p[0].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt())
                    val g: Int = clampChannel((p[1].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt())
                    val b: Int = clampChannel((p[2].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt())
                    val a: Int = clampChannel((p[3] * 255.0f).toInt())
                    // Packs the channels as ARGB, so p = [1, 1, 1, 1] gives 0xFFFFFFFF.
                    val value: Int = (a shl 24) or (r shl 16) or (g shl 8) or b

                    setter.invoke(view, value)
                }

                3 -> {
                    val setter: Method = viewClass.getMethod(methodName, Drawable::class.java)
                    val r: Int = clampChannel((p[0].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt())
                    val g: Int = clampChannel((p[1].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt())
                    val b: Int = clampChannel((p[2].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt())
                    val a: Int = clampChannel((p[3] * 255.0f).toInt())
                    val value: Int = (a shl 24) or (r shl 16) or (g shl 8) or b
                    val drawable = ColorDrawable()

                    drawable.color = value

                    setter.invoke(view, drawable)
                }

                // This exception is not one of the caught types, so it reaches the caller.
                4 ->
                    throw RuntimeException(
                        "unable to interpolate strings " + attribute.b,
                    )

                5 -> {
                    val setter: Method = viewClass.getMethod(methodName, Boolean::class.javaPrimitiveType)

                    // Only values above 0.5 count as true; exactly 0.5 gives false.
                    setter.invoke(view, p[0] > 0.5f)
                }

                6 -> {
                    val setter: Method = viewClass.getMethod(methodName, Float::class.javaPrimitiveType)

                    setter.invoke(view, p[0])
                }

                else -> {}
            }
        } catch (e: NoSuchMethodException) {
            // A missing or inaccessible setter resets the view through ViewRecovery before the
            // trace is printed; an exception thrown inside the setter is only printed.
            ViewRecovery.reset(view)
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            ViewRecovery.reset(view)
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    
    @JvmStatic
    fun labToArgb(l: Float): Int {
        val fy: Float
        val xr: Float
        val yr: Float
        val zr: Float
        if (l < 1.0f) {
            // If L* is very low (black), return black
            return Color.BLACK
        } else if (l > 99.0f) {
            // If L* is very high (white), return white
            return Color.WHITE
        }

        // L* to Y conversion (CIE 1976)
        fy = (l + 16.0f) / 116.0f
        yr = if (l > 8.0f) fy * fy * fy else l / 903.2963f // kappa is 903.2963f

        // f(X) and f(Z) are calculated using the same Y component
        xr = fy * fy * fy
        // X and Z reuse Y's cube, so every result has the white point's proportions: a grey whose
        // brightness depends only on l.
        zr = fy * fy * fy

        val xPrime: Float
        val zPrime: Float

        // fy³ passes 0.008856452 only when l is above about 8, so this switch lines up with the
        // one for yr. Example: l = 5 gives xPrime = 5/903.2963 ≈ 0.005535, the same as yr.
        if (xr > 0.008856452f) {
            xPrime = xr
        } else {
            xPrime = (fy * 116.0f - 16.0f) / 903.2963f
        }

        if (zr > 0.008856452f) {
            zPrime = zr
        } else {
            zPrime = (fy * 116.0f - 16.0f) / 903.2963f
        }

        // Denormalize XYZ using the standard white point (D65)
        val X: Float = xPrime * ColorUtils.whitePoint[0]
        val Y: Float = yr * ColorUtils.whitePoint[1]
        val Z: Float = zPrime * ColorUtils.whitePoint[2]

        return XyzConverter.toArgb(X, Y, Z)
    }

    /**
     * Rows are typed nullable, so a Kotlin reader must handle a null row.
     */
    @JvmField
    val rgbToXyz: Array<FloatArray?> = arrayOf<FloatArray?>(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
    )

    /**
     * Multiplied into labToArgb's relative values; the middle entry being 100 puts Y on a 0 to 100
     * scale.
     */
    @JvmField
    val whitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

    @JvmStatic
    fun channelToLinear(c: Int): Float {
        // 1. Normalize the color component to 0.0 - 1.0 (Float math required)
        val normalizedValue = c.toFloat() / 255.0f

        // 2. Apply the inverse sRGB Gamma function (Standard for linear conversion)
        val linearValue = if (normalizedValue <= 0.04045f) {
            // Linear segment (for dark colors)
            normalizedValue / 12.92f
        } else {
            // Gamma segment (pow() function)
            ((normalizedValue + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
        }
        return linearValue * 100.0f
    }

    
    @JvmStatic
    fun defaultLightness(): Float {
        // 1. Calculate fy for L* = 50.0
        val fy = (50.0f + 16.0) / 116.0

        // 2. Apply the L* to Y translation (yr = fy^3)
        val yr = fy.pow(3.0).toFloat()

        // 3. Convert the relative linear intensity (yr) back to a percentage of Y=100.0
        return yr * 100.0f
    }

    // Clamps the value to 0..255 without branching
    @JvmStatic
    fun clampChannel(value: Int): Int {
        // Example: -7 becomes 0 and then -255, which ends as 0; 300 becomes 45, masked to 0, which
        // ends as 255; 100 becomes -155, kept, which ends as 100.
        val shifted = (value and (value shr 31).inv()) - 255
        return (shifted and (shifted shr 31)) + 255
    }
}
