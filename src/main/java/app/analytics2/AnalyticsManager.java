/*
 * Drives analytics startup. configure copies AnalyticsConfig into preferences, restores or resyncs
 * Clock from stored time pairs, starts EventReporter once, calls initialize, registers
 * ActivityTracker and schedules a two-minute refresh. initialize requests an identifier, tracks
 * install, update, launch and OS-change events, then starts AppsFlyer once with the stored key.
 * trackEvent sends each event class at most once while its name stays in BaseEvent.listeners. The
 * static disabled flag holds back most tracking until the first activity event records the first
 * launch.
 */
package app.analytics2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import app.dispatch.TrackTask;
import app.dispatch3.DispatchRunnable;

import attribution.AttributionListener;

import cache.EventReporter;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import identity.IdentifierProvider;

import session.SessionListener;

import time.Clock;
import util.ContextUtil;
import util.Prefs;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsManager {

    @SuppressLint("StaticFieldLeak")
    public static final AnalyticsManager INSTANCE = new AnalyticsManager();

    /**
     * Set by configure and read by initialize and trackEvent, so configure must run first.
     */
    public Context appContext;
    public static boolean firstLaunchDone;
    /**
     * Volatile because activity callbacks and background tasks read it while trackActivity clears
     * it.
     */
    public static volatile boolean disabled;
    public ScheduledFuture refreshTask;

    public final void initialize(Context context) {
        // When disabled, only the identifier request is made, with no callback, and no events are
        // tracked.
        if (disabled) {
            IdentifierProvider.INSTANCE.requestId(context, null);
            return;
        }
        IdentifierProvider.INSTANCE.requestId(context, new InitCallbackA(this));
        InstallEventProvider installEventProvider = null;
        if (!disabled) {
            // The install event is created only while the first launch has not been recorded, and
            // trackEvent ignores the null passed otherwise.
            if (!InstallEventProvider.isFirstLaunchRecorded()) {
                installEventProvider = new InstallEventProvider();
            }
        } else {
            boolean recorded = InstallEventProvider.firstLaunchRecorded;
        }
        trackEvent(installEventProvider);
        // The stored version code detects updates. When nothing is stored yet it is only saved,
        // while a different value, for example stored 41 against current 42, saves 42 and sets
        // appUpdated.
        String versionCode = String.valueOf(ContextUtil.getVersionCode(this.appContext));
        String storedVersion = Prefs.getString("kTr0mgNt", "");
        boolean appUpdated = false;
        if (TextUtils.isEmpty(storedVersion)) {
            Prefs.putString("kTr0mgNt", versionCode);
        } else if (!versionCode.equals(storedVersion)) {
            Prefs.putString("kTr0mgNt", versionCode);
            appUpdated = true;
        }
        if (appUpdated) {
            int interactPriority = InteractLaunchEvent.DEFAULT_PRIORITY;
            long savedTime = Prefs.getLong("qH_albvW", 0L);
            long now = System.currentTimeMillis();
            // The saved time counts only when it is non-zero and on the same day as now. It is
            // removed either way, so it is consumed by one update.
            boolean sameDay = savedTime != 0 && AppUtils.isSameDay(
                    now, savedTime);
            Prefs.remove("qH_albvW");
            trackEvent(sameDay && !disabled ? new InteractLaunchEvent() : null);
            int launchPriority = LaunchEvent.DEFAULT_PRIORITY;
            Prefs.remove("bYUBeEWC");
        }
        LaunchEvent launchEvent;
        if (disabled) {
            int launchPriority = LaunchEvent.DEFAULT_PRIORITY;
            launchEvent = null;
        } else {
            launchEvent = new LaunchEvent();
        }
        trackEvent(launchEvent);
        // an app update always counts as a version change; otherwise the OS version is compared
        boolean versionChanged = appUpdated;
        if (!appUpdated) {
            // The SDK level and release string are joined, for example 34 and "14" give "3414".
            // The value is stored the first time and compared on later runs.
            String systemVersion = Build.VERSION.SDK_INT + Build.VERSION.RELEASE;
            String storedSystemVersion = Prefs.getString("yxLsVRCG", "");
            if (TextUtils.isEmpty(storedSystemVersion)) {
                Prefs.putString("yxLsVRCG", systemVersion);
            } else if (!systemVersion.equals(storedSystemVersion)) {
                Prefs.putString("yxLsVRCG", systemVersion);
                versionChanged = true;
            }
        }
        // A changed app or OS version sends one updateVersion event through the reporter.
        if (versionChanged) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("tp0l", "updateVersion");
            EventReporter eventReporter = EventReporter.INSTANCE;
            eventReporter.getClass();
            eventReporter.sendEvent(null, jsonObject, 0L, false);
        }
        String deviceIdKey = AppsFlyerEvents.deviceIdKey;
        // AppsFlyer is started at most once, because sdkReady or sdkStarted stops a second
        // attempt. A null context or the disabled flag also stops here.
        if (context == null || disabled || AppsFlyerEvents.sdkReady || AppsFlyerEvents.sdkStarted) {
            return;
        }
        AnalyticsConfig analyticsConfig = AnalyticsConfig.INSTANCE;
        String appKey = analyticsConfig.appKey;
        // Falls back to the key saved by configure and caches it on the config.
        if (appKey == null) {
            appKey = Prefs.getString("V5ziuQOJ", "");
            analyticsConfig.appKey = appKey;
        }
        if (TextUtils.isEmpty(appKey)) {
            // An empty key reports key-empty only the first time, guarded by debugEnabled.
            if (!AppsFlyerEvents.debugEnabled) {
                AppsFlyerEvents.debugEnabled = true;
                AppsFlyerEvents.trackStartError("key-empty", null);
            }
            return;
        }
        Context baseContext = ContextUtil.toAppContext(context);
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().init(appKey, new AttributionListener(baseContext), baseContext);
        AppsFlyerCallback appsFlyerCallback = new AppsFlyerCallback(baseContext);
        String userId = IdentifierProvider.INSTANCE.getId();
        // With a known identifier, the SDK starts bound to it and sign-up/retention is tracked
        // right away. Otherwise it starts waiting for a customer ID, which AppsFlyerIdCallback
        // supplies once IdentifierProvider has one.
        if (!TextUtils.isEmpty(userId)) {
            AppsFlyerLib.getInstance().waitForCustomerUserId(false);
            AppsFlyerLib.getInstance().setCustomerUserId(userId);
            AppsFlyerLib.getInstance().start(baseContext, appKey, appsFlyerCallback);
            if (!AppsFlyerEvents.sdkReady) {
                AppsFlyerEvents.sdkReady = true;
            }
            AppsFlyerEvents.trackSignUpAndRetention(baseContext);
            AppsFlyerEvents.trackStartError("start", null);
        } else {
            AppsFlyerLib.getInstance().waitForCustomerUserId(true);
            AppsFlyerLib.getInstance().start(baseContext, appKey, appsFlyerCallback);
            AppsFlyerEvents.trackStartError("start-wait", null);
            IdentifierProvider.INSTANCE.requestId(baseContext, new AppsFlyerIdCallback(context));
        }
        AppsFlyerEvents.sdkStarted = true;
    }

    /**
     * Sets appContext and initialises Prefs before any other work. Empty config fields leave
     * earlier stored values in place.
     */
    public final void configure(Context context, AnalyticsConfig analyticsConfig) {
        Context baseContext = ContextUtil.toAppContext(context);
        this.appContext = baseContext;
        Prefs.init(baseContext);
        if (!TextUtils.isEmpty(analyticsConfig.customerId)) {
            Prefs.putString("XfSD76bG", analyticsConfig.customerId);
        }
        int sessionState = analyticsConfig.sessionState;
        // A zero session state is not stored, and a failing write is ignored.
        if (sessionState != 0 && !TextUtils.isEmpty("XFAeHgLA")) {
            try {
                Prefs.store().putInt(sessionState, "XFAeHgLA");
            } catch (Throwable ignored) {
            }
        }
        if (!TextUtils.isEmpty(analyticsConfig.deviceId)) {
            Prefs.putString("WPLAHqKN", analyticsConfig.deviceId);
        }
        if (!TextUtils.isEmpty(analyticsConfig.appKey)) {
            Prefs.putString("V5ziuQOJ", analyticsConfig.appKey);
        }
        if (!TextUtils.isEmpty(analyticsConfig.mediaSource)) {
            Prefs.putString("EaGczBvF", analyticsConfig.mediaSource);
        }
        if (!TextUtils.isEmpty(analyticsConfig.campaign)) {
            Prefs.putString("UIgNQ7Pw", analyticsConfig.campaign);
        }
        // firstRun is true only on the very first configure, because the flag is set right after
        // it.
        analyticsConfig.firstRun = !Prefs.getFlag("key_init_1");
        if (analyticsConfig.firstRun) {
            Prefs.setFlag("key_init_1");
        }
        // The launch flag is set by trackActivity on the first activity event, so disabled stays
        // true until then. Once the flag is set, the session callback is posted to the main
        // thread, or run directly if posting throws.
        boolean launched = Prefs.getFlag("dfkaGqZA");
        firstLaunchDone = launched;
        if (launched) {
            SessionListener sessionListener = AnalyticsConfig.INSTANCE.sessionListener;
            if (sessionListener != null) {
                app.dispatch4.DispatchRunnable callbackRunnable = new app.dispatch4.DispatchRunnable(sessionListener, 3);
                ThreadPoolExecutor executor = TaskExecutor.executor;
                try {
                    new Handler(Looper.getMainLooper()).post(callbackRunnable);
                } catch (Throwable e) {
                    try {
                        callbackRunnable.run();
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else {
            disabled = true;
        }
        Clock clock = Clock.INSTANCE;
        clock.getClass();
        long syncTime = Prefs.getLong("B3UvU5yhc", 0L);
        long syncWallTime = Prefs.getLong("REEkxWZB", 0L);
        long syncElapsed = Prefs.getLong("StJAaFt_", 0L);
        long now = System.currentTimeMillis();
        long elapsed = SystemClock.elapsedRealtime();
        boolean needsSync;
        // All three stored sync values must be positive to be reused, otherwise a sync is forced.
        if (syncTime > 0L && syncWallTime > 0L && syncElapsed > 0L) {
            clock.syncTime = syncTime;
            clock.syncElapsed = syncElapsed;
            clock.syncWallTime = syncWallTime;
            // wall time minus elapsed time still matches the stored pair within a second
            if (Math.abs(now - elapsed - (syncWallTime - syncElapsed)) <= 1000L) {
                clock.syncState = 3;
                // 21600000 ms is six hours, so a consistent clock still resyncs once its last sync
                // is older than that.
                needsSync = now - syncWallTime > 21600000L;
            } else {
                // elapsedRealtime restarts on reboot, so a gap over a second means the stored pair
                // no longer applies and a sync is forced.
                clock.syncState = 2;
                needsSync = true;
            }
        } else {
            needsSync = true;
        }
        if (needsSync) {
            clock.sync(baseContext);
        }
        long currentTime = System.currentTimeMillis();
        long savedWallTime = Prefs.getLong("WYhh9Qpj", 0L);
        long savedElapsed = Prefs.getLong("BiYKKz6f", 0L);
        // A second stored pair restores the offset only when wall time has moved forward and the
        // same one-second check passes. dailyValue is restored only within the same day.
        if (savedWallTime > 0 && currentTime > savedWallTime && savedElapsed > 0) {
            long savedOffset = Prefs.getLong("ncFHF9xI", 0L);
            long currentElapsed = SystemClock.elapsedRealtime();
            if (Math.abs(currentTime - currentElapsed - (savedWallTime - savedElapsed)) <= 1000) {
                // The currentElapsed terms cancel, so the offset is savedOffset minus
                // savedElapsed. For example, 5000 and 2000 give 3000.
                clock.offset = currentElapsed - savedElapsed + savedOffset - currentElapsed;
                if (AppUtils.isSameDay(savedWallTime, currentTime)) {
                    clock.dailyValue = Prefs.getLong("BsKgaICi", 0L);
                }
                // A syncState below 3, including 2 from above, becomes 1.
                if (clock.syncState < 3) {
                    clock.syncState = 1;
                }
            }
        }
        EventReporter eventReporter = EventReporter.INSTANCE;
        // The started flag ensures the reporter's startup task is submitted only once per process.
        if (!eventReporter.started) {
            eventReporter.started = true;
            Context reporterContext = ContextUtil.toAppContext(this.appContext);
            eventReporter.context = reporterContext;
            eventReporter.executor.submit(new cache.DispatchRunnable(0, eventReporter, reporterContext));
        }
        initialize(this.appContext);
        ActivityTracker activityTracker = ActivityTracker.instance;
        Context lifecycleContext = this.appContext;
        activityTracker.getClass();
        // Unregistering first keeps a repeated configure from registering the tracker twice. A
        // context that cannot be cast to Application is caught and printed.
        try {
            if (!(lifecycleContext instanceof Application)) {
                lifecycleContext = lifecycleContext.getApplicationContext();
            }
            Application application = (Application) lifecycleContext;
            application.unregisterActivityLifecycleCallbacks(activityTracker);
            application.registerActivityLifecycleCallbacks(activityTracker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Future future = this.refreshTask;
        // Schedules the refresh every 120000 ms, two minutes, after an equal first delay. A new
        // one is scheduled only when none exists or the previous one has finished.
        if (future == null || future.isDone()) {
            DispatchRunnable refreshRunnable = new DispatchRunnable(this, 6);
            EventReporter reporter = EventReporter.INSTANCE;
            ScheduledExecutorService scheduledExecutorService = reporter.executor;
            Random random = AppUtils.random;
            this.refreshTask = scheduledExecutorService.scheduleAtFixedRate(
                    refreshRunnable, 120000L, 120000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Null events are ignored, which is how callers skip tracking while disabled.
     */
    public final void trackEvent(BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }

        CopyOnWriteArraySet listener = BaseEvent.listeners;
        boolean due = false;
        // A class name already recorded blocks the event, otherwise isDue decides and records the
        // name. If isDue throws, the name is removed so a later instance can try again.
        if (!listener.contains(baseEvent.getClass().getName())) {
            try {
                if (baseEvent.isDue()) {
                    String name = baseEvent.getClass().getName();
                    if (!TextUtils.isEmpty(name)) {
                        listener.add(name);
                    }
                    due = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                String name = baseEvent.getClass().getName();
                if (!TextUtils.isEmpty(name)) {
                    BaseEvent.listeners.remove(name);
                }
            }
        }
        if (due) {
            Context context = this.appContext;
            // The payload is built once and cached on the event. A null payload sends nothing.
            if (baseEvent.payload == null) {
                baseEvent.payload = baseEvent.buildEvents(context);
            }
            JsonElement payload = baseEvent.payload;
            if (payload != null) {
                EventReporter eventReporter = EventReporter.INSTANCE;
                eventReporter.getClass();
                TrackTask trackTask = new TrackTask(
                        eventReporter, 7, payload, baseEvent);
                ScheduledExecutorService scheduledExecutorService = eventReporter.executor;
                scheduledExecutorService.submit(trackTask);
                // Beyond the immediate submit, a ScheduledTask is queued when reporting is
                // enabled, the event is not pending and the time slot is not 1. Any earlier future
                // under the same event key is cancelled first.
                if (eventReporter.enabled.get() && !baseEvent.isPending()
                        && AppUtils.getTimeWindowSlot() != 1) {
                    String eventKey = baseEvent.getEventKey();
                    ConcurrentHashMap pendingTasks = eventReporter.pendingTasks;
                    Future previous = (Future) pendingTasks.remove(eventKey);
                    if (previous != null) {
                        previous.cancel(true);
                    }
                    EventReporter.ScheduledTask scheduledTask = eventReporter.new ScheduledTask(
                            baseEvent);
                    Future scheduled = TaskExecutor.submitTask(scheduledTask);
                    // The future is kept on the task and in pendingTasks so that a later event
                    // with the same key can cancel it.
                    scheduledTask.future = scheduled;
                    pendingTasks.put(eventKey, scheduled);
                }
                if (baseEvent instanceof InstallEventProvider) {
                    SessionListener sessionListener = AnalyticsConfig.INSTANCE.sessionListener;
                }
            }
        }
    }

    /**
     * Event 1 is the first-launch path, and any other event value runs SessionStarter on
     * TaskExecutor unless disabled.
     */
    public final void trackActivity(Activity activity, int event) {
        Context baseContext = ContextUtil.toAppContext(activity);
        Random random = AppUtils.random;
        String name = null;
        try {
            name = activity.getClass().getName();
        } catch (Throwable ignored) {
        }
        boolean started = true;
        if (event == 1) {
            AnalyticsConfig analyticsConfig = AnalyticsConfig.INSTANCE;
            if (!analyticsConfig.keys.contains(name)) {
                // Checking both the static flag and the stored flag makes this branch run once per
                // install. A later event 1 sets started to false and skips the callback.
                if (!firstLaunchDone && !Prefs.getFlag("dfkaGqZA")) {
                    firstLaunchDone = true;
                    Prefs.setFlag("dfkaGqZA");
                    disabled = false;
                    INSTANCE.initialize(activity);
                } else {
                    started = false;
                }
                if (started) {
                    SessionListener sessionListener = analyticsConfig.sessionListener;
                    if (sessionListener != null) {
                        app.dispatch4.DispatchRunnable callbackRunnable = new app.dispatch4.DispatchRunnable(sessionListener, 3);
                        ThreadPoolExecutor executor = TaskExecutor.executor;
                        try {
                            new Handler(Looper.getMainLooper()).post(callbackRunnable);
                        } catch (Throwable e) {
                            try {
                                callbackRunnable.run();
                            } catch (Throwable e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            if (disabled) {
                return;
            }
            TaskExecutor.submitTask(new SessionStarter(this, name, event, baseContext));
        }
    }
}
