/*
 * One Runnable serves several unrelated jobs chosen by kind, with first and second cast to the
 * types each job needs. Kind 0 starts event reporting: it gives the reporter's stats store a
 * database helper and context, registers a network callback once, then either schedules an upload
 * or starts one. Kind 1 initializes a Clock with a context; kinds 2 to 5 and any other value pass
 * the pair to ad SDK helper methods. A kind whose arguments have the wrong types fails with
 * ClassCastException when run.
 */
package cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import callback.PlatformCallback;
import app.analytics2.AppUtils;
import time.Clock;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                EventReporter reporter = (EventReporter) first;

                Context context = (Context)second;
                EventStore2 s = reporter.storage.stats;
                // The store's helper and context are replaced on every kind-0 run, before any
                // upload is scheduled below.
                s.dbHelper =new EventDbHelper(context);
                s.context = context;
                ConnectivityCallbackHolder holder = reporter.connectivityHolder;

                   if (context!=null) {
                       // This timestamp starts the two-second window in which ConnectivityCallback
                       // ignores onAvailable.
                       long lastRegisterMs = System.currentTimeMillis();

                        // Registering only while the holder is empty keeps repeated kind-0 runs
                        // from adding a second callback; a registration error is printed, and the
                        // upload step still runs.
                        if (holder.callback == null) {
                        try {
                            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (cm != null) {
                                holder.callback = new ConnectivityCallback(lastRegisterMs,context);
                                cm.registerNetworkCallback(new NetworkRequest.Builder().build(), holder.callback);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }


                // A nonzero slot delays the upload by a random amount derived from that slot; slot
                // 0 uploads immediately.
                int slot = AppUtils.getTimeWindowSlot();
                if (slot != 0) {
                    reporter.schedule(AppUtils.randomDelayMillis(slot), -100, slot);
                } else {
                    reporter.uploadNow(-100);
                }

                return;
            }
            case 1: {
                Clock eventSequence2 = (Clock) first;
                Context context = (Context) second;
                Clock eventSequence = Clock.INSTANCE;
                eventSequence2.init(context);
                return;
            }
            case 2: {
                BaseFullscreenAd$play$2.f((BaseFullscreenAd) first, (VungleError) second);
                return;
            }
            case 3: {
                NativeAd$adPlayCallback$1.b((NativeAd) first, (VungleError) second);
                return;
            }
            case 4: {
                VungleInitializer.b((InitializationListener) first, (VungleError) second);
                return;
            }
            case 5: {
                AndroidPlatform.a((AndroidPlatform) first, (PlatformCallback) second);
                return;
            }
            // Any kind above 5 or below 0 lands here, so first must be an UnclosedAdDetector and
            // second a String.
            default: {
                UnclosedAdDetector.b((UnclosedAdDetector) first, (String) second);
                return;
            }

        }
    }
}
