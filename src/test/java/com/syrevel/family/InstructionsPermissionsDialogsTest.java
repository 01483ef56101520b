package com.syrevel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.SettingsBinding;
import app.dialog.LocationPermissionDialog;
import app.dialog.LocationServiceDialog;
import app.dialog.NotifyPermissionDialog;
import app.dialog2.DialogTask;
import app.dialog2.FlowDispatcher;
import app.prefs.AppSettings;

import com.locationshare.family.phone.R;
import com.syrevel.family.ui.instructions.InstructionsActivity;
import com.syrevel.family.ui.instructions.InstructionsFriendLocation2Activity;
import com.syrevel.family.ui.instructions.InstructionsFriendLocationActivity;
import com.syrevel.family.ui.instructions.InstructionsMyLocation2Activity;
import com.syrevel.family.ui.instructions.InstructionsMyLocationActivity;
import com.syrevel.family.ui.me.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/** Jobs 17, 19 and 20 from the app's start: instructions, the location permission flow, the home dialog queue. */
@RunWith(AppTestRunner.class)
public class InstructionsPermissionsDialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void helpButtonReachesEachInstructionScreen() throws Exception {
        Activity main = StartTest.startFromLauncher(app);
        main.findViewById(R.id.ll_instructions).performClick();
        Activity instructions = next(main, InstructionsActivity.class);
        click(instructions, R.string.pt999_use_btn_share);
        Activity mine = next(instructions, InstructionsMyLocationActivity.class);
        click(mine, R.string.pt999_use_btn_share);
        click(next(mine, InstructionsMyLocation2Activity.class), R.string.label_ok);
        assertEquals(main.getClass().getName(), nextIntent(main).getComponent().getClassName());
        click(instructions, R.string.pt999_use_btn_look);
        Activity friend = next(instructions, InstructionsFriendLocationActivity.class);
        click(friend, R.string.pt999_use_btn_look);
        next(friend, InstructionsFriendLocation2Activity.class);
    }

    @Test
    public void backgroundLocationSwitchTakesTheDenialPathsThenGoesOnOnceGranted() throws Exception {
        LocationManager service = app.getSystemService(LocationManager.class);
        shadowOf(service).setLocationEnabled(false);
        Activity main = StartTest.startFromLauncher(app);
        main.findViewById(R.id.iv_setting).performClick();
        MyActivity my = (MyActivity) next(main, MyActivity.class);
        View location = ((SettingsBinding) my.getBinding().headerSection).getSwitchPush();
        location.performClick();
        idle();
        click(dialog(my, LocationServiceDialog.class), R.id.tv_cancel); // location services off
        assertFalse(my.getMeViewModel().hasNotice.getValue());

        shadowOf(service).setLocationEnabled(true);
        location.performClick();
        idle();
        click(dialog(my, LocationPermissionDialog.class), R.id.tv_cancel);
        assertFalse(my.getMeViewModel().hasNotice.getValue());
        assertNull(dialog(my, LocationPermissionDialog.class));

        location.performClick();
        idle();
        click(dialog(my, LocationPermissionDialog.class), R.id.tv_confirm);
        Intent settings = shadowOf(my).getNextStartedActivityForResult().intent;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(my).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertNull(dialog(my, LocationPermissionDialog.class));
        assertTrue(my.getMeViewModel().hasNotice.getValue());
    }

    @Test
    public void homeQueueShowsTheNotificationStepAndRunsTheNextOneAfterItCloses() throws Exception {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AppSettings.launchCount = 2; // input: asked for notifications twice before, the rationale not shown yet
        AppSettings.crashed = false;
        Activity main = StartTest.startFromLauncher(app);
        idle();
        DialogFragment dialog = dialog(main, NotifyPermissionDialog.class);
        assertNotNull(dialog);
        assertEquals(DialogTask.UPDATE, FlowDispatcher.INSTANCE.getPendingTasks().peek());
        click(dialog, R.id.tv_cancel);
        assertFalse(FlowDispatcher.INSTANCE.getPendingTasks().contains(DialogTask.UPDATE));
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50); // the flows go on on Dispatchers.IO
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private Intent nextIntent(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(app).getNextStartedActivity();
            next = next != null ? next : shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from, next);
        return next;
    }

    private Activity next(Activity from, Class<?> expected) throws Exception {
        Activity screen = StartTest.start(nextIntent(from));
        assertEquals(expected, screen.getClass());
        return screen;
    }

    /** Clicks the view showing the text that has a click listener (a button, not a title). */
    private static void click(Activity screen, int text) throws Exception {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + screen.getString(text) + " on " + screen);
    }

    private static void click(DialogFragment dialog, int id) throws Exception {
        assertNotNull(dialog);
        dialog.requireDialog().findViewById(id).performClick();
        idle();
    }

    private static DialogFragment dialog(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
