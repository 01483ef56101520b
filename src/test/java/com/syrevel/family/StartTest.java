package com.syrevel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.locationshare.family.phone.R;
import com.syrevel.family.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cache.EventReporter;
import cache.EventStore2;
import upload.UploadReceiver;

/**
 * The app's start as the launcher does it: the manifest's MAIN/LAUNCHER intent, the real Application, then every
 * activity the front one starts, until the splash has handed over. Also the start command (README): it prints the
 * activity in front, saves a PNG of each screen under target/screens, and prints each analytics upload the
 * receiver stand-in (stubs/java/upload/UploadReceiver.java) got from the start.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherStartsSplashThenMainWithItsMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The analytics upload address has its receiver stand-in while the app starts: the start's events reach it.
        UploadReceiver receiver = UploadReceiver.start(app.getString(R.string.analytics_upload_url));
        try {
            Activity front = startFromLauncher(app);

            System.out.println("In front: " + front.getClass().getName());
            assertTrue(front instanceof MainActivity);
            for (int id : new int[] {R.id.ll_friends_location, R.id.ll_add_friend, R.id.ll_location_share,
                    R.id.ll_set_area, R.id.ll_instructions, R.id.iv_setting}) {
                View item = front.findViewById(id);
                assertNotNull(item);
                assertEquals(View.VISIBLE, item.getVisibility());
            }
            EventStore2 store = EventReporter.INSTANCE.storage.stats;
            for (int i = 0; i < 40 && (receiver.bodies.isEmpty() || store.count2() > 0); i++) {
                Thread.sleep(250); // the uploads run on the reporter's own thread
            }
            for (String body : receiver.bodies) {
                System.out.println("Upload received: " + body);
            }
            assertFalse("no upload reached the receiver", receiver.bodies.isEmpty());
            assertEquals(0, store.count2());
        } finally {
            receiver.stop();
        }
    }

    /** Starts the launcher intent and follows the started activities; returns the one in front. */
    static Activity startFromLauncher(Application app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity", launch);
        Activity front = start(launch);
        for (int step = 0; step < 30; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(front).getNextStartedActivity();
            }
            if (next != null) {
                save(front);
                front = start(next);
            } else if (front.isFinishing()) {
                break;
            }
        }
        save(front);
        return front;
    }

    static Activity start(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Draws the window's decor view into a PNG named after the activity. */
    static void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file);
    }
}
