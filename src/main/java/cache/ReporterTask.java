package cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import app.analytics2.AppUtils;
import time.Clock;

/**
 * Start-up work of the analytics code on the reporter's thread: kind 0 opens the event store,
 * watches the network and starts the first upload (in a time window slot, after a random delay);
 * kind 1 initialises the clock (first = Clock, second = Context).
 */
public final class ReporterTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ReporterTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((Clock) first).init((Context) second);
            return;
        }
        EventReporter reporter = (EventReporter) first;
        Context context = (Context) second;
        EventStore2 store = reporter.storage.stats;
        store.dbHelper = new EventDbHelper(context);
        store.context = context;
        ConnectivityCallbackHolder holder = reporter.connectivityHolder;
        if (context != null && holder.callback == null) {
            try {
                ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
                if (cm != null) {
                    holder.callback = new ConnectivityCallback(System.currentTimeMillis(), context);
                    cm.registerNetworkCallback(new NetworkRequest.Builder().build(), holder.callback);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        int slot = AppUtils.getTimeWindowSlot();
        if (slot != 0) {
            reporter.schedule(AppUtils.randomDelayMillis(slot), -100, slot);
        } else {
            reporter.uploadNow(-100);
        }
    }
}
