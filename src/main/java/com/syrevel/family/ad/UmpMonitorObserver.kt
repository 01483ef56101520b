/*
 * Unregisters a SharedPreferences change listener from prefs when the observed owner is destroyed,
 * tying the listener's lifetime to that owner; onCreate also builds a block that would read the
 * key on the IO dispatcher.
 */
package com.syrevel.family.ad

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 持有 SharedPreferences 及其变更监听器，并在回调中注销该监听器。
 */
class UmpMonitorObserver(
    private val prefs: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
    private val key: String
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // 该挂起块只被创建，并未执行
        suspend {
            val tcString = withContext(Dispatchers.IO) { prefs.getString(key, "") }
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + tcString)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The exact listener instance held here must be the one registered, since unregistering
        // matches by instance.
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
