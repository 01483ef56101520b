package lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cache.DelayedRetryRunnable
import cache.EventReporter
import network.NetworkState

/** On the broadcasts MyApplication registers it for: when the network is back, the analytics upload tries again. */
class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (NetworkState.isConnected(context)) {
            val reporter = EventReporter.INSTANCE
            reporter.executor.execute(DelayedRetryRunnable(reporter, 2000, -104))
        }
    }
}
