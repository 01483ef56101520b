package com.syrevel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.locationshare.family.phone.R;
import com.syrevel.family.common.work.NotificationService;
import com.syrevel.family.ui.MainActivity;
import com.syrevel.family.ui.friends.FriendsMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.context.CurrentUserId;
import app.model.MemberLocation;
import app.model.ShareInfo;
import app.notification.push.BatteryPush;
import app.notification.push.TimeoutNotification;
import app.notification.push.WeatherFriendPush;
import app.prefs.AppSettings;
import app.push.PushManager;
import app.pushbase.BasePush;
import app.pushbase.PushBatch;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;
import okio.Buffer;

/**
 * The background jobs the app starts itself: the scheduled report work (WorkManager, run by work-testing), the
 * foreground service Main starts with its ongoing notification and its buttons, the account set-up, and the local
 * notifications' rules. The host starts what the app asks it to (the service Main started, Main from a tapped
 * notification), as StartTest does for activities.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = BackgroundJobsTest.RecordingOkHttpClient.class)
public class BackgroundJobsTest {

    /** OkHttp as served, recording the path and the body of each request the app hands to it. */
    @Implements(OkHttpClient.class)
    public static class RecordingOkHttpClient {
        static final List<String> paths = new CopyOnWriteArrayList<>();
        static final List<String> bodies = new CopyOnWriteArrayList<>();
        @RealObject OkHttpClient real;

        @Implementation
        protected Call newCall(Request request) throws IOException {
            paths.add(request.url().encodedPath());
            Buffer body = new Buffer();
            if (request.body() != null) request.body().writeTo(body);
            bodies.add(body.readUtf8());
            return new RealCall(real, request, false);
        }
    }

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RecordingOkHttpClient.paths.clear();
        RecordingOkHttpClient.bodies.clear();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.76);
        here.setLongitude(-111.89);
        shadowOf(locations).simulateLocation(here);
    }

    /**
     * Job 10: the start schedules the periodic report work and WorkManager runs it. It passes the location checks
     * and stops at the shares query (RouteDao's SQL is hidden), before the position and /place/save; the work stays
     * scheduled and the app runs on.
     */
    @Test
    public void startSchedulesReportWorkThatStopsAtTheHiddenSharesQuery() throws Exception {
        Activity main = StartTest.startFromLauncher(app);
        waitFor(() -> failure("ReportWorker") != null);

        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertEquals(15 * 60_000L, work.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
        Throwable cause = failure("ReportWorker");
        while (cause.getCause() != null) cause = cause.getCause();
        assertTrue(Arrays.toString(cause.getStackTrace()).contains("EntryDaoImpl"));
        assertFalse(RecordingOkHttpClient.paths.contains("/place/save"));
        assertFalse(main.isFinishing());
    }

    /**
     * Jobs 11 and 2: Main starts the service; it goes to the foreground with the ongoing notification, then shows
     * the shared count (the account's answer, put in as input) with its buttons. The user has left Main (a running
     * Main leaves a new intent while its home dialog flow is queued, and that flow stops at the rating step, whose
     * members query is hidden); tapping "map" brings Main up with the button's intent and Main opens the friends
     * map. With the network up, Main's first request is handed to OkHttp and stops in DeviceInfoInterceptor, before
     * SessionInterceptor could ask /account/init: the token stays empty and Main goes on.
     */
    @Test
    public void serviceShowsOngoingNotificationWhoseMapButtonOpensFriendsMap() throws Exception {
        Activity main = StartTest.startFromLauncher(app);
        Intent started = shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(NotificationService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        ShareInfo account = new ShareInfo();
        account.setShareNumber(1);
        AppSettings.config = account;

        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(foreground);
        assertTrue((foreground.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        int id = shadowOf(service.get()).getLastForegroundNotificationId();
        waitFor(() -> shadowOf(notifications).getNotification(id) != null
                && shadowOf(notifications).getNotification(id).bigContentView.getLayoutId() == R.layout.push_going_on_big);

        Notification ongoing = shadowOf(notifications).getNotification(id);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        main.finish();
        ongoing.bigContentView.apply(app, null).findViewById(R.id.lly_map).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Activity again = StartTest.start(tapped);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null && failure("OkHttp") != null);

        assertEquals(FriendsMapActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Arrays.toString(failure("OkHttp").getStackTrace()).contains("DeviceInfoInterceptor"));
        assertTrue(RecordingOkHttpClient.paths.contains("/sys/timestamp"));
        assertFalse(RecordingOkHttpClient.paths.contains("/account/init"));
        assertEquals("", CurrentUserId.token);
        assertFalse(again.isFinishing());
        service.destroy();
    }

    /**
     * Job 12: a friend's battery (the server's answer, put in as input) at 15 % posts one low-battery notification,
     * at 50 % none; a friend last seen five hours ago posts one. The push queue reads the friends with the members
     * query, whose SQL is hidden, so the test hands its batch to the queue's handlers.
     */
    @Test
    public void lowBatteryAndSilentFriendEachPostOneNotification() throws Exception {
        StartTest.startFromLauncher(app);
        long now = System.currentTimeMillis();

        assertFalse(post(BatteryPush.class, new MemberLocation("", 50, 0, 1, 1, "Ann", 1, now, 7, "", "")));
        assertTrue(post(BatteryPush.class, new MemberLocation("", 15, 0, 1, 1, "Ann", 1, now, 7, "", "")));
        assertTrue(post(TimeoutNotification.class,
                new MemberLocation("", 80, 0, 1, 1, "Bob", 1, now - 5 * 3_600_000L, 8, "", "")));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
    }

    /** Job 12, a friend's weather: the push asks for it at the friend's place, where its address is from. */
    @Test
    public void friendWeatherPushAsksForTheWeatherAtTheFriendsPlace() throws Exception {
        StartTest.startFromLauncher(app);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        BasePush push = PushManager.pushHandlers.stream().filter(WeatherFriendPush.class::isInstance).findFirst().get();
        PushBatch batch = new PushBatch(Arrays.asList(
                new MemberLocation("", 80, 0, 48.85, 2.35, "Ann", 1, System.currentTimeMillis(), 7, "", "")));
        Deferred<Object> done = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, c) -> push.buildNotification(false, batch, c));
        waitFor(done::isCompleted);
        assertTrue(RecordingOkHttpClient.bodies.toString(), RecordingOkHttpClient.bodies.stream()
                .anyMatch(body -> body.contains("\"lat\":48.85") && body.contains("\"lon\":2.35")));
    }

    /** The push queue's steps for the app's own handler of this kind, on IO as the queue runs; true if it posted. */
    private boolean post(Class<? extends BasePush> kind, MemberLocation friend) {
        BasePush push = PushManager.pushHandlers.stream().filter(kind::isInstance).findFirst().get();
        PushBatch batch = new PushBatch(Arrays.asList(friend));
        Deferred<Object> done = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, c) -> push.shouldNotify(false) ? push.buildNotification(false, batch, c) : null);
        waitFor(done::isCompleted);
        Notification notification = (Notification) done.getCompleted();
        if (notification == null) return false;
        Deferred<Object> posted = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(),
                CoroutineStart.DEFAULT, (scope, c) -> push.postNotification(notification, false, c));
        waitFor(posted::isCompleted);
        push.recordShown(false);
        return true;
    }

    /** The exception logged for a failure whose log line names this. */
    private static Throwable failure(String name) {
        return ShadowLog.getLogs().stream().filter(l -> l.type == Log.ERROR && l.throwable != null
                && (l.msg.contains(name) || l.tag.contains(name))).map(l -> l.throwable).findFirst().orElse(null);
    }

    /** Turns the main looper (and lets the app's background threads run) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
