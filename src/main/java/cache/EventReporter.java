package cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.locationshare.family.phone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics2.BaseEvent;
import app.analytics2.SignedRequest;
import app.analytics2.StatsHolder;
import app.analytics2.SyncStatus;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import time.Clock;

/**
 * The analytics event queue. Events are kept in EventStore2 (SQLite) and uploaded, a page at a time,
 * as SignedRequest bodies to the analytics upload address (the setting R.string.analytics_upload_url).
 * A failed upload waits for the network to come back (ConnectivityCallback, InitCallbackA). The work
 * runs on the single thread of executor; cache.DispatchRunnable kind 0 starts it (AnalyticsManager.configure).
 */
public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();
    public static final EventReporter instance = INSTANCE;
    public static final EventReporter shared = INSTANCE;

    /** Base of the parts the reporter holds (StatsHolder). */
    public abstract static class ModuleBase {
    }

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public final AtomicBoolean uploading = new AtomicBoolean(false);
    public final ConcurrentHashMap<String, Future<?>> pendingTasks = new ConcurrentHashMap<>();
    public final StatsHolder storage = new StatsHolder();
    public final ConnectivityCallbackHolder connectivityHolder = new ConnectivityCallbackHolder();
    public volatile boolean started;
    public volatile boolean retryPending;
    public volatile int retryCount;
    public Context context;
    private OkHttpClient client;

    /**
     * Queues one event: "tp0l" is one of two fixed codes chosen by flag, "ysvx" the name when given,
     * then the params (no "timestamp" key) and the common fields with time (now when 0).
     */
    public void report(String name, JsonObject params, long time, boolean flag) {
        final long at = time > 0L ? time : Clock.now();
        executor.execute(() -> {
            JsonObject event = new JsonObject();
            try {
                event.addProperty("tp0l", flag ? "p25c" : "s77r");
                if (!TextUtils.isEmpty(name)) {
                    event.addProperty("ysvx", name);
                }
                if (params != null) {
                    for (String key : params.keySet()) {
                        JsonElement element = params.get(key);
                        if (!TextUtils.isEmpty(key) && !"timestamp".equals(key) && element != null) {
                            event.add(key, element);
                        }
                    }
                }
                BaseEvent.addCommonFields(event, at);
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            storeEvent(event, 0, null);
            schedule(0, -1, -1);
        });
    }

    public void send(String name, JsonObject params, long time, boolean flag) {
        report(name, params, time, flag);
    }

    public void sendEvent(String name, JsonObject params, long time, boolean flag) {
        report(name, params, time, flag);
    }

    /** Asks for an upload (as schedule). */
    public void report(int delayMillis, int attempt, int slot) {
        schedule(delayMillis, attempt, slot);
    }

    /** Stores one event; false when the store is not open yet or the insert failed. */
    public boolean storeEvent(JsonElement event, int priority, String eventId) {
        EventStore2 store = storage.stats;
        if (store.dbHelper == null || event == null) {
            return false;
        }
        return store.insertEvent(event, priority, eventId);
    }

    public void uploadNow(int attempt) {
        schedule(0, attempt, -1);
    }

    /** Starts one upload run after delayMillis unless one is running. attempt and slot only tag the call. */
    public void schedule(int delayMillis, int attempt, int slot) {
        if (!enabled.get() || context == null || !uploading.compareAndSet(false, true)) {
            return;
        }
        try {
            executor.schedule(this::upload, Math.max(delayMillis, 0), TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            uploading.set(false);
        }
    }

    private void upload() {
        try {
            EventStore2 store = storage.stats;
            while (store.dbHelper != null) {
                List<SyncStatus> rows = store.loadPending();
                if (rows.isEmpty()) {
                    break;
                }
                JsonArray events = new JsonArray();
                for (SyncStatus row : rows) {
                    events.add(JsonParser.parseString(row.key));
                }
                // No app id is known to the analytics code; 0 stands for it.
                String body = new SignedRequest(events, 0).buildSignedBody(context);
                if (!post(body)) {
                    retryCount++;
                    retryPending = true;
                    break;
                }
                retryCount = 0;
                store.deleteByIds(new ArrayList<>(rows));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            uploading.set(false);
        }
    }

    private boolean post(String body) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        Request request = new Request.Builder()
                .url(context.getString(R.string.analytics_upload_url))
                .post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Throwable e) {
            return false;
        }
    }

    /** Uploads a just-tracked event soon (AnalyticsManager.trackEvent keeps one per event key). */
    public final class ScheduledTask implements Runnable {
        public final BaseEvent event;
        public Future<?> future;

        public ScheduledTask(BaseEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            Future<?> self = future;
            if (self != null) {
                pendingTasks.remove(event.getEventKey(), self);
            }
            uploadNow(-102);
        }
    }
}
