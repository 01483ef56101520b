/*
 * Wraps one MMKV instance with typed getters and a single put that picks the MMKV encode overload
 * from the value's runtime type. Objects with no native overload go in and come out as Gson JSON
 * strings.
 */
package app.prefs

import android.os.Parcelable

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

class KeyValueStore(id: String?) {
    @JvmField
    val kv: MMKV

    init {
        // A null id, or mmkvWithID returning null, falls back to the default instance.
        kv = (if (id != null) MMKV.mmkvWithID(id) else null) ?: MMKV.defaultMMKV()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kv.decodeBool(key, defaultValue)
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        return kv.decodeDouble(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return kv.decodeInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return kv.decodeLong(key, defaultValue)
    }

    /**
     * Returns null when the key is missing or empty, or when Gson fails to parse; parse errors are
     * printed, not thrown.
     */
    fun <T> getObject(cls: Class<T>, key: String): T? {
        try {
            val json = kv.decodeString(key, "")
            if (json != null && json.isNotEmpty()) {
                return Gson().fromJson(json, cls)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getString(key: String, defaultValue: String): String {
        val value = kv.decodeString(key, defaultValue)
        return value ?: defaultValue
    }

    /**
     * Null takes the String branch and is encoded as a null string. Parcelable is checked before
     * the boxed types. Anything else becomes a Gson JSON string that getObject can read back, and
     * a failing toJson writes nothing.
     */
    fun put(value: Any?, key: String) {
        if (value == null || value is String) {
            kv.encode(key, value as String?)
        } else if (value is Parcelable) {
            kv.encode(key, value as Parcelable?)
        } else if (value is Int) {
            kv.encode(key, value)
        } else if (value is Long) {
            kv.encode(key, value)
        } else if (value is Boolean) {
            kv.encode(key, value)
        } else if (value is Float) {
            kv.encode(key, value)
        } else if (value is Double) {
            kv.encode(key, value)
        } else if (value is ByteArray) {
            kv.encode(key, value)
        } else if (value != null) {
            try {
                kv.encode(key, Gson().toJson(value))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // put under the names its callers use
    fun save(value: Any?, key: String) = put(value, key)

    fun saveBoolean(value: Any?, key: String) = put(value, key)

    fun saveInt(value: Any?, key: String) = put(value, key)

    fun putString(value: Any?, key: String) = put(value, key)

    fun putLong(value: Any?, key: String) = put(value, key)
}
