package ads

import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The mediation core's key-value store (MMKV, started once by the application).
 */
object CacheHelper {
    @JvmField
    val mmkvInitialized = AtomicBoolean(false)

    @JvmStatic
    fun mmkv(): MMKV? = if (mmkvInitialized.get()) MMKV.defaultMMKV() else null

    @JvmStatic
    fun read(key: String): String? = mmkv()?.decodeString(key, null)
}
