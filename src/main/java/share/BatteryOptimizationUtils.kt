/*
 * Builds an intent about this app's battery-optimization status, choosing one decoded action when
 * the app is already exempt and another action, with a package URI, when it is not.
 */
package share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import strings.StringDecoder
import app.map2.MapActivity

/**
 * 电池优化相关工具类
 */
object BatteryOptimizationUtils {
    // 构建意图
    @JvmStatic
    fun batteryOptimizationIntent(activity: MapActivity<*>) = try {
        Intent().apply {
            if (activity.isIgnoringBatteryOptimizations2()) {
                action = StringDecoder.decode("", "")
            } else {
                action = StringDecoder.decode("", "")
                // The URI is a decoded prefix followed by the activity's own package name.
                data = Uri.parse(StringDecoder.decode("", "") + activity.packageName)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception while building the intent yields null, so callers must handle a null
        // intent.
        null
    }

    // 是否已经忽略电池优化
    @JvmStatic
    fun Context.isIgnoringBatteryOptimizations2(): Boolean {
        val powerManager = getSystemService(PowerManager::class.java)
        return powerManager.isIgnoringBatteryOptimizations(this.packageName)
    }
}
