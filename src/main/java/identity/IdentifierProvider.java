package identity;

import android.content.Context;
import android.text.TextUtils;

import app.analytics2.TaskExecutor;
import app.dispatch2.DeferredTask;
import util.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The device identifier of the analytics and attribution code: the advertising id, else a hashed
 * device id, else a random one (DeferredTask kind 13 looks it up off the main thread and stores it;
 * its result comes back on the main thread to onIdentifier). Callbacks wait until it is known.
 */
public final class IdentifierProvider {
    public static final IdentifierProvider INSTANCE = new IdentifierProvider();
    public static final IdentifierProvider instance = INSTANCE;

    public interface IdentifierCallback {
        void onIdentifier(String s);
    }

    private volatile String identifier;
    private boolean requested;
    private final List<IdentifierCallback> callbacks = new ArrayList<>();

    public String getIdentifier() {
        return identifier;
    }

    public String getId() {
        return identifier;
    }

    /** An advertising id that is missing or zeroed out (tracking limited) is not valid. */
    public boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && !id.replace("0", "").replace("-", "").isEmpty();
    }

    public void requestId(Context context, IdentifierCallback callback) {
        String known = identifier;
        if (known == null) {
            String stored = Prefs.getString("", null);
            if (!TextUtils.isEmpty(stored)) {
                identifier = known = stored;
            }
        }
        if (known != null) {
            if (callback != null) {
                callback.onIdentifier(known);
            }
            return;
        }
        boolean start;
        synchronized (callbacks) {
            if (callback != null) {
                callbacks.add(callback);
            }
            start = !requested;
            requested = true;
        }
        if (start) {
            TaskExecutor.submitTask(new DeferredTask(13, this, context.getApplicationContext()));
        }
    }

    /** Takes the looked-up identifier and hands it to the waiting callbacks. */
    public void onIdentifier(String id) {
        identifier = id;
        List<IdentifierCallback> waiting;
        synchronized (callbacks) {
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            requested = false;
        }
        for (IdentifierCallback callback : waiting) {
            try {
                callback.onIdentifier(id);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
