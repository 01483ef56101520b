package com.syrevel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.locationshare.family.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cache.EventReporter;
import cache.EventStore2;
import upload.UploadReceiver;

/**
 * Analytics from the app's start: an event a screen logs lands in the event store; while the upload address has
 * no receiver the stored events stay, and the next upload delivers them all to the receiver stand-in and empties
 * the store.
 */
@RunWith(AppTestRunner.class)
public class AnalyticsUploadTest {

    @Test
    public void screenEventIsStoredKeptWhileReceiverIsDownThenUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = StartTest.startFromLauncher(app);
        EventStore2 store = EventReporter.INSTANCE.storage.stats;
        int startEvents = settle(store);
        assertTrue("the start's events stay while the receiver is down", startEvents > 0);

        open(app, main, R.id.ll_instructions);
        int kept = settle(store);
        assertTrue("the instructions entry's event is stored", kept > startEvents);

        UploadReceiver receiver = UploadReceiver.start(app.getString(R.string.analytics_upload_url));
        try {
            open(app, main, R.id.ll_location_share);
            assertEquals(0, settle(store));
            int delivered = 0;
            for (String body : receiver.bodies) {
                delivered += JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("h86z").size();
            }
            assertTrue("delivered " + delivered + " of " + (kept + 1), delivered > kept);
        } finally {
            receiver.stop();
        }
    }

    /** Clicks one of Main's entries and waits for the screen it starts. */
    private static void open(Application app, Activity main, int id) throws Exception {
        main.findViewById(id).performClick();
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(50); // the interstitial's checks run on Dispatchers.IO
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(main).getNextStartedActivity();
            }
        }
        assertNotNull(next);
    }

    /** Waits until the reporter's thread is idle and the store's count holds; returns the count. */
    private static int settle(EventStore2 store) throws Exception {
        int count = -1;
        for (int i = 0, same = 0; i < 100 && same < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            EventReporter.INSTANCE.executor.submit(() -> { }).get();
            int now = store.count2();
            same = now == count && !EventReporter.INSTANCE.uploading.get() ? same + 1 : 0;
            count = now;
        }
        return count;
    }
}
