/*
 * Watches for networks becoming available. Once the device reports a connection, it asks the
 * shared EventReporter to retry its upload by running a DelayedRetryRunnable on the reporter's
 * executor.
 */
package cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import network.NetworkState;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final long registeredAtMillis;
    public final Context context;

    public ConnectivityCallback(long registeredAtMillis, Context context) {
        this.registeredAtMillis = registeredAtMillis;
        this.context = context;
    }

    @Override
    public final void onAvailable(@NonNull Network network) {
        // Ignores callbacks that arrive within two seconds of registration.
        if (System.currentTimeMillis() - registeredAtMillis < 2000) {
            // Android calls onAvailable right after registration for networks that are already up,
            // so this window keeps registration itself from triggering a retry.
            return;
        }
        EventReporter eventReporter = EventReporter.INSTANCE;
        if (NetworkState.isConnected(context)) {
            eventReporter.executor.execute(new DelayedRetryRunnable(eventReporter, 2000, -103));
        }
    }
}
