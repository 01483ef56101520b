package app.prefs

import android.os.Parcelable

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

class KeyValueStore(id: String?) {
    @JvmField
    val kv: MMKV

    init {
        kv = (if (id != null) MMKV.q(id) else null) ?: MMKV.g()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kv.b(key, defaultValue)
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        return kv.c(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return kv.d(defaultValue, key)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return kv.e(defaultValue, key)
    }

    fun <T> getObject(cls: Class<T>, key: String): T? {
        try {
            val json = kv.f(key, "")
            if (json != null && json.isNotEmpty()) {
                return Gson().fromJson(json, cls)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getString(key: String, defaultValue: String): String {
        val value = kv.f(key, defaultValue)
        return value ?: defaultValue
    }

    fun put(value: Any?, key: String) {
        if (value == null || value is String) {
            kv.n(key, value as String?)
        } else if (value is Parcelable) {
            kv.j(key, value as Parcelable?)
        } else if (value is Int) {
            kv.l(value, key)
        } else if (value is Long) {
            kv.m(value, key)
        } else if (value is Boolean) {
            kv.o(key, value)
        } else if (value is Float) {
            kv.i(key, value)
        } else if (value is Double) {
            kv.h(key, value)
        } else if (value is ByteArray) {
            kv.k(key, value)
        } else if (value != null) {
            try {
                kv.n(key, Gson().toJson(value))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
