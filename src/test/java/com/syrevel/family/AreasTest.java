package com.syrevel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.locationshare.family.phone.R;
import com.syrevel.family.db.RoomMr;
import com.syrevel.family.ui.MainActivity;
import com.syrevel.family.ui.area.AreaManageActivity;
import com.syrevel.family.ui.area.SetAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import app.binding.ActivitySetAreaBinding;
import app.binding.AreaManageActivityBinding;
import app.dialog.DeletePlaceDialog;
import app.model.MemberLocation;
import app.model.Place;
import app.push.AppState;
import app.push.PushManager;
import app.pushbase.BasePush;
import app.pushbase.PushBatch;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Areas (job 7) and their enter/leave alerts (job 8), from the app's start. Areas reach the device from the server's
 * answers; here the server is never reached (requests stop in DeviceInfoInterceptor), so the test puts an area in
 * the local area table, as a save keeps it.
 */
@RunWith(AppTestRunner.class)
public class AreasTest {
    static final Place HOME = new Place(0L, 7L, 48.85, 2.35, "home", 300, "street");

    @Test
    public void areaListShowsTheLocalAreaSetAreaReachesItsSaveAndDeleteAsksTheServerFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = StartTest.startFromLauncher(app);
        networkUp(app);
        suspend(c -> RoomMr.getInstance().getMessageDao().insertLocation(HOME, c));

        main.findViewById(R.id.ll_set_area).performClick();
        AreaManageActivity list = (AreaManageActivity) StartTest.start(next(app, main));
        // /place/followList stops in DeviceInfoInterceptor: the list is the local table's
        RecyclerView rows = list.getAdapter().getRecyclerView();
        await(() -> rows.getChildCount() == 1);
        assertEquals("home", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // a row opens its area to edit
        rows.getChildAt(0).performClick();
        SetAreaActivity edit = (SetAreaActivity) StartTest.start(next(app, list));
        assertEquals("home", ((ActivitySetAreaBinding) edit.getBinding()).etArea.getText().toString());
        assertEquals(300.0, edit.getRadius(), 0); // the radius its save sends, through the seek bar's range

        // add: the map's centre is the point, 75 m the radius, then the seek bar's
        ((AreaManageActivityBinding) list.getBinding()).listContainer.performClick();
        SetAreaActivity set = (SetAreaActivity) StartTest.start(next(app, list));
        settle();
        ActivitySetAreaBinding binding = (ActivitySetAreaBinding) set.getBinding();
        set.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.0, 2.0), 16f));
        settle();
        Circle circle = (Circle) field(set, "circle");
        assertEquals(new LatLng(48.0, 2.0), circle.getCenter());
        assertEquals(75.0, circle.getRadius(), 0);
        binding.seekBar.setProgress(25);
        assertEquals(100.0, circle.getRadius(), 0);

        binding.getLlContainer().performClick(); // no name: refused, nothing sent
        settle();
        assertEquals(app.getString(R.string.pt999_content_null), lastToast(app));
        assertNull(set.getViewModel().getLastCheckTime().getValue());
        Thread.sleep(600); // the save button takes one click in 500 ms
        binding.etArea.setText("school");
        binding.getLlContainer().performClick();
        // /place/follow was sent and stopped; the save's failure path
        await(() -> set.getViewModel().getLastCheckTime().getValue() != null);
        assertEquals(Long.valueOf(-1), set.getViewModel().getLastCheckTime().getValue());
        assertFalse(set.isFinishing());

        // delete: the row's close asks in its dialog; /place/followCancel stops, so the local area stays
        rows.getChildAt(0).findViewById(R.id.iv_close).performClick();
        settle();
        DeletePlaceDialog dialog = fragment(list, DeletePlaceDialog.class);
        dialog.getBinding().tvConfirm.performClick();
        Job model = JobKt.getJob(ViewModelKt.getViewModelScope(list.getModel()).getCoroutineContext());
        await(() -> !model.getChildren().iterator().hasNext());
        assertFalse(dialog.isAdded());
        assertEquals(1, list.getAdapter().getData().size());
        assertNotNull(suspend(c -> RoomMr.getInstance().getMessageDao().findById(7L, c)));
    }

    @Test
    public void memberEnteringThenLeavingAnAreaPostsOneEnterAndOneLeaveNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartTest.startFromLauncher(app);
        suspend(c -> RoomMr.getInstance().getMessageDao().insertLocation(HOME, c));
        MemberLocation inside = new MemberLocation("c", 80, 0, 48.8505, 2.3505, "Ann", 1, 0L, 42L, "", "");
        MemberLocation outside = new MemberLocation("c", 80, 0, 48.86, 2.37, "Ann", 1, 0L, 42L, "", "");
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        Notification enter = push(AppState.ENTER_AREA, inside);
        assertEquals(R.layout.push_common_area_style_48, enter.contentView.getLayoutId());
        assertNull(push(AppState.ENTER_AREA, inside)); // already reported
        assertNull(push(AppState.LEAVE_AREA, inside)); // still inside
        Notification leave = push(AppState.LEAVE_AREA, outside);
        assertNotNull(leave);
        assertNull(push(AppState.LEAVE_AREA, outside)); // already reported
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // a tap opens Main
        Intent tap = shadowOf(leave.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    /**
     * One handler's turn as PushManager.startSingle takes it, with the members the members table would give
     * (its DAO's SQL is hidden, so PushManager's own read fails).
     */
    static Notification push(AppState type, MemberLocation member) throws Exception {
        BasePush handler = PushManager.pushHandlers.stream().filter(h -> h.getItem() == type).findFirst().get();
        assertEquals(true, handler.shouldNotify(false));
        Notification n = (Notification) suspend(c -> handler.buildNotification(false,
                new PushBatch(Collections.singletonList(member)), c));
        if (n != null) {
            suspend(c -> handler.postNotification(n, false, c));
            handler.recordShown(false);
        }
        return n;
    }

    /** The device's network is up, so requests go as far as the app's interceptors. */
    static void networkUp(Application app) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs a suspend call off the main thread, the main looper running meanwhile. */
    static Object suspend(Function1<Continuation<Object>, Object> call) throws Exception {
        CompletableFuture<Object> done = CompletableFuture.supplyAsync(() -> {
            try {
                return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> call.invoke((Continuation<Object>) c));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        while (!done.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return done.get();
    }

    static Intent next(Application app, Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            settle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    /** Lets the IO dispatcher's work and the main looper's run. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) settle();
        assertTrue(done.getAsBoolean());
    }

    static String lastToast(Application app) {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        return ((TextView) toasts.get(toasts.size() - 1).getView().findViewById(android.R.id.message)).getText().toString();
    }

    static <T> T fragment(FragmentActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().get());
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
