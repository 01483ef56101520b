package config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import kotlin.jvm.internal.Ref

/** Tells the activity's listener, after the first (sticky) delivery, whether the network is available again. */
class SettingsReceiver(
    private val isFirst: Ref.BooleanRef,
    private val listener: SettingsHolder.Listener,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (isFirst.element) {
            isFirst.element = false
            return
        }
        val manager = context.getSystemService(ConnectivityManager::class.java)
        listener.onChanged(manager?.activeNetworkInfo?.isConnected == true)
    }
}
