/*
 * Keeps PriceFloorTable statistics per key in an in-memory map and stores each one as JSON under a
 * prefixed key. addValue, setValue and putValue record a win, a loss or a fill price and save the
 * table right away. loadStat replaces the map's entry for a key with the stored table when one
 * exists.
 */
package ads

import android.text.TextUtils
import app.media.MediaUtils
import textutil.StringUtil

object EcpmReporter {
    /**
     * A plain HashMap with no lock around it.
     */
    @JvmField
    val statCache = HashMap<String, PriceFloorTable>()

    @JvmStatic
    fun saveStat(
        key: String,
        stat: PriceFloorTable?
    ) {
        // Nothing is saved without a context. Errors from the store, including a null store at the
        // !!, are swallowed, so a failed save leaves only the in-memory table.
        if (MediaUtils.getContext() != null) {
            val encodedKey = StringUtil.combine("B5UmpCtbZ", key)
            val payload = GsonHolder.GSON.toJson(stat)
            if (!TextUtils.isEmpty(encodedKey)) {
                try {
                    var store = CacheHelper.mmkv()
                    var localStore = store!!
                    localStore.encode(
                        encodedKey,
                        payload
                    )
                } catch (error: Throwable) {
                }
            }
        }
    }

    @JvmStatic
    fun getStat(key: String): PriceFloorTable? {
        // Never returns null: a missing key gets a fresh table, which is put in the map before it
        // is returned.
        if (statCache.containsKey(key)) {
            return statCache[key]
        } else {
            val stat = PriceFloorTable(key)
            statCache[key] = stat
            return stat
        }
    }

    @JvmStatic
    fun addValue(key: String, price: Double) {
        // Errors from recording or saving are printed and not rethrown. setValue and putValue
        // handle errors the same way.
        try {
            val sample = getStat(key)
            if (sample != null) {
                sample.recordWin(price)
                saveStat(key, sample)
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    @JvmStatic
    fun setValue(key: String, price: Double) {
        try {
            val sample = getStat(key)
            if (sample != null) {
                sample.recordLoss(price)
                saveStat(key, sample)
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    @JvmStatic
    fun putValue(key: String, price: Double) {
        try {
            val sample = getStat(key)
            if (sample != null) {
                sample.recordFill(price)
                saveStat(key, sample)
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    @JvmStatic
    fun loadStat(key: String) {
        val cachedStat: PriceFloorTable?
        if (MediaUtils.getContext() != null) {
            val cached = CacheHelper.read("B5UmpCtbZ$key")
            // A missing stored value becomes an empty string, which Gson parses to null, so the
            // map keeps what it had.
            cachedStat = GsonHolder.GSON.fromJson(
                if (cached == null) "" else cached,
                PriceFloorTable::class.java
            )
        } else {
            cachedStat = null
        }

        if (cachedStat != null) {
            statCache[key] = cachedStat
        }
    }
}
