package com.syrevel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.locationshare.family.phone.R;
import com.syrevel.family.ui.area.AreaManageActivity;
import com.syrevel.family.ui.friends.AddFriendsActivity;
import com.syrevel.family.ui.friends.FriendsMapActivity;
import com.syrevel.family.ui.friends.LocationShareActivity;
import com.syrevel.family.ui.instructions.InstructionsActivity;
import com.syrevel.family.ui.me.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** From the app's start, each of Main's entries brings its screen to the front, its layout built by its binding. */
@RunWith(AppTestRunner.class)
public class MainEntriesTest {

    @Test
    public void mainEntriesOpenTheirScreensThroughTheirBindings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = StartTest.startFromLauncher(app);
        Object[][] entries = {
                {R.id.iv_setting, MyActivity.class},
                {R.id.ll_friends_location, FriendsMapActivity.class},
                {R.id.ll_add_friend, AddFriendsActivity.class},
                {R.id.ll_location_share, LocationShareActivity.class},
                {R.id.ll_set_area, AreaManageActivity.class},
                {R.id.ll_instructions, InstructionsActivity.class},
        };
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            Intent next = null;
            for (int i = 0; i < 40 && next == null; i++) {
                Thread.sleep(50); // the interstitial's checks run on Dispatchers.IO
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(main).getNextStartedActivity();
                }
            }
            assertNotNull("nothing started by " + entry[1], next);
            Activity screen = StartTest.start(next);
            assertEquals(entry[1], screen.getClass());
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertNotNull(((Class<?>) entry[1]).getSimpleName() + " has no binding",
                    DataBindingUtil.getBinding(content.getChildAt(0)));
        }
    }
}
