/*
 * Keeps, for each unitId, a running mean of the last six ECPM samples. The samples live in an
 * in-memory map and are mirrored as JSON in a key-value store under a prefixed key. getAverage
 * fills the map lazily, from storage or from a fresh record. Each addSample recomputes the mean
 * and writes the whole record back through saveRecord.
 */
package ads

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import app.media.MediaUtils

/**
 * ECPM 均值缓存：
 * - 维护固定窗口大小（6）的简易滑窗；
 * - 缓存维度为 unitId（广告单元）；
 * - 均值可作为兜底 ECPM 回传。
 */
object AdCacheStore {
    /** 内存缓存：unitId -> record（滑窗与均值） */
    val cache = HashMap<String, EcpmRecord>()

    /**
     * 滑动均值记录：
     * - 滑动窗口长度为 6，采用循环覆盖策略；
     * - 每次 add 后立即计算并持久化平均值。
     */
    class EcpmRecord(
        @SerializedName("bSZSqDQ9")
        private val key: String
    ) {
        // 当前窗口内采样
        @SerializedName("FnAGUPpy")
        private val samples = ArrayList<Double>()

        // 已写入的总样本计数（用于索引取余）
        @SerializedName("QguzA4oD")
        private var count = 0

        // 均值（窗口内所有样本的均值）
        @SerializedName("yEtmL4Jt")
        private var average = 0.0

        fun addSample(value: Double): Double {
            // count keeps growing while the index wraps, so the seventh sample (count 6)
            // overwrites slot 0, the eighth overwrites slot 1, and so on.
            val index = (count++) % 6
            if (samples.size < 6) samples.add(value) else samples[index] = value

            // Divides by the current window size, so before six samples the mean covers only the
            // samples seen; samples 2, 4 and 6 give 4.0.
            average = samples.sum() / samples.size
            saveRecord(key, this)
            return average
        }

        fun getAverage() = average
    }

    /**
     * 获取指定 unitId 的历史均值；
     * - 内存不存在时尝试从本地持久化（MMKV）加载；
     * - 再无则创建一个空记录并写入本地。
     */
    fun getAverage(unitId: String): Double {
        var record = cache[unitId]
        if (record == null) {
            val context = MediaUtils.getContext()
            record = if (context != null) {
                val cacheKey = "I2HQqx7z$unitId"
                // An empty or missing stored string yields no record, which falls through to
                // creating a fresh one below.
                GsonHolder.GSON.fromJson(CacheHelper.read(cacheKey) ?: "", EcpmRecord::class.java)
            } else null

            if (record == null) {
                record = EcpmRecord(unitId)
                saveRecord(unitId, record)
            }

            cache[unitId] = record
        }
        return record.getAverage()
    }

    /** 持久化单个记录到本地缓存 */
    fun saveRecord(unitId: String, record: EcpmRecord) {
        val ctx = MediaUtils.getContext()
        if (ctx != null) {
            val key = "I2HQqx7z$unitId"
            val json = GsonHolder.GSON.toJson(record)
            if (!TextUtils.isEmpty(key)) {
                try {
                    // Any failure here, including the `!!` on a missing store, is swallowed, so
                    // the record then exists only in memory.
                    CacheHelper.mmkv()!!.encode(key, json)
                } catch (e: Throwable) {
                }
            }
        }
    }
}
