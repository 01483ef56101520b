package com.syrevel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.locationshare.family.phone.R;
import com.syrevel.family.ui.friends.AddFriendsActivity;
import com.syrevel.family.ui.friends.FriendsMapActivity;
import com.syrevel.family.ui.friends.LocationShareActivity;

import api.ApiClient;
import app.core.AppContext;
import app.binding.FriendsMapBinding2;
import app.binding.ItemCardBindingImpl;
import app.binding.LocationShareBinding2;
import app.location.WeatherMarkerWindow;
import app.model.AlertResponse;
import app.model.DailyResponse;
import app.model.MemberLocation;
import app.model.ShareInfo;
import app.model.ShareMember;
import app.prefs.AppSettings;
import kotlin.Triple;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealCall;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Jobs 3 to 6 from the app's start: friends map, add friends / my code, join by a typed code, location sharing.
 * Friends, a code and share lists come only from the server's answers: the tests put them where the answer would
 * (the view model's data, AppSettings). Requests stop in DeviceInfoInterceptor; the tests see them reach the app's
 * OkHttp client (its dispatcher's calls) and the app's own failure path take over.
 */
@RunWith(AppTestRunner.class)
public class FriendsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void friendsMapShowsAMarkerPerFriendMineAndTheSelectedFriend() throws Exception {
        FriendsMapActivity map = (FriendsMapActivity) open(StartTest.startFromLauncher(app), R.id.ll_friends_location);
        List<String> requests = online();
        map.getViewModel().getSharedList().setValue(Arrays.asList(
                new MemberLocation("AAAA1111", 80, 0, 40.1, -111.1, "Ann", 1, 1000L, 11L, "", ""),
                new MemberLocation("BBBB2222", 15, 0, 40.2, -111.2, "Bob", 1, 2000L, 12L, "", "")));
        settle();
        assertEquals(2, map.getMarkerMap().size());
        assertEquals(new LatLng(40.2, -111.2), map.getMarkerMap().get(12L).getPosition());

        FriendsMapBinding2 binding = (FriendsMapBinding2) map.binding;
        binding.recyclerView.getChildAt(1).performClick();
        settle();
        assertEquals("Bob", binding.getTitleView().getText().toString());
        assertTrue(requests.contains("/place/obtain")); // the 15 s polling asked, failed and paused
        assertTrue(map.getViewModel().repository.paused);
        binding.recyclerView.getChildAt(1).findViewById(R.id.iv_fun).performClick(); // Bob's menu
        map.getViewModel().getDeleteSuccessUserId().setValue(12L); // his deletion: the server's success answer
        settle();
        assertNull(map.getMarkerMap().get(12L));
        assertEquals(1, map.getListAdapter().getData().size()); // the chooser list drops him too

        // My marker: the location button, once location is allowed, takes a fix from the location stand-in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ((ItemCardBindingImpl) binding.getMapFunBinding()).rightPanel.performClick();
        settle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.5);
        fix.setLongitude(-111.5);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        // (through the app's own context, which the location request used)
        shadowOf(AppContext.get().getSystemService(LocationManager.class)).simulateLocation(fix);
        settle();
        assertEquals(new LatLng(40.5, -111.5), map.marker.getPosition());
    }

    /**
     * Job 3 after a trip to the background before any friend was selected: selecting one still starts the polling,
     * and the weather window of a friend with an address and alerts shows both after one that had neither.
     */
    @Test
    public void afterTheBackgroundSelectingAFriendPollsAndItsWindowShowsAddressAndAlerts() throws Exception {
        FriendsMapActivity map = (FriendsMapActivity) open(StartTest.startFromLauncher(app), R.id.ll_friends_location);
        List<String> requests = online();
        MemberLocation ann = new MemberLocation("AAAA1111", 80, 0, 40.1, -111.1, "Ann", 1, 1000L, 11L, "", "");
        MemberLocation bob = new MemberLocation("BBBB2222", 15, 0, 40.2, -111.2, "Bob", 1, 2000L, 12L, "", "");
        map.getViewModel().getSharedList().setValue(Arrays.asList(ann, bob));
        settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(map);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(map);
        ((FriendsMapBinding2) map.binding).recyclerView.getChildAt(1).performClick();
        settle();
        assertTrue(requests.contains("/place/obtain"));

        Field adapter = GoogleMap.class.getDeclaredField("infoWindowAdapter");
        adapter.setAccessible(true);
        View window = ((WeatherMarkerWindow) adapter.get(map.map)).getMarker_view();
        Gson gson = new Gson();
        map.getViewModel().friendDetail.setValue(new Triple<>(ann, gson.fromJson("{}", DailyResponse.class),
                gson.fromJson("{alerts:[]}", AlertResponse.class)));
        settle();
        assertEquals(View.GONE, window.findViewById(R.id.ll_weather_address).getVisibility());
        bob.setAddress("Main St"); // the geocoder's answer
        map.getViewModel().friendDetail.setValue(new Triple<>(bob, gson.fromJson("{}", DailyResponse.class),
                gson.fromJson("{alerts:[{headline_text:'Storm'}]}", AlertResponse.class)));
        settle();
        assertEquals(View.VISIBLE, window.findViewById(R.id.ll_weather_address).getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.ll_alert).getVisibility());
        assertEquals("Storm", ((TextView) window.findViewById(R.id.tv_error_msg)).getText().toString());
    }

    @Test
    public void addFriendsShowsMyCodeAndSharesIt() throws Exception {
        AppSettings.config = new Gson().fromJson("{\"code\":\"ABCD1234\",\"user_id\":7}", ShareInfo.class);
        AddFriendsActivity add = (AddFriendsActivity) open(StartTest.startFromLauncher(app), R.id.ll_add_friend);
        assertEquals("ABCD1234", add.binding.nameInput.getText());
        // The QR's text is built from hidden format strings: empty, which ZXing refuses; no QR image is made.
        assertNull(add.getQrBitmap());

        add.binding.subtitleText.performClick();
        settle();
        assertEquals(app.getString(R.string.pt999_number_copy), toast());
        String shared = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(shared.contains("ABCD1234"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void joinByCodeRefusesAnEmptyCodeAndSendsATypedOne() throws Exception {
        LocationShareActivity share = (LocationShareActivity) open(StartTest.startFromLauncher(app), R.id.ll_location_share);
        List<String> requests = online();
        LocationShareBinding2 binding = (LocationShareBinding2) share.binding;
        binding.getMTitleView().performClick();
        settle();
        assertEquals(app.getString(R.string.pt999_content_null), toast());

        assertFalse(requests.contains("/account/sharing"));
        for (int i = 0; i < 8; i++) {
            ((EditText) share.binding.addressInput.getChildAt(i)).setText("ABCD1234".substring(i, i + 1));
        }
        binding.getMTitleView().performClick();
        settle();
        assertTrue(requests.contains("/account/sharing"));
        assertEquals(Integer.valueOf(-1), share.getViewModel().getShareSuccessCode().getValue()); // the failed answer
    }

    @Test
    public void locationSharingSwitchesSendTheirRequests() throws Exception {
        AppSettings.config = new Gson().fromJson("{\"code\":\"ABCD1234\",\"user_id\":7,\"is_share\":1}", ShareInfo.class);
        Activity main = StartTest.startFromLauncher(app);
        List<String> requests = online();
        LocationShareActivity share = (LocationShareActivity) open(main, R.id.ll_location_share);
        assertTrue(requests.contains("/account/shareList"));

        ShareMember ann = new ShareMember("AAAA1111", "Ann", 1, 11L);
        share.getViewModel().getSharedUserList().setValue(Collections.singletonList(ann));
        settle();
        RecyclerView list = share.getAdapter().getRecyclerView();
        list.getChildAt(0).findViewById(R.id.sc_check).performClick();
        settle();
        assertTrue(requests.contains("/account/shareChange"));
        assertEquals(1, ann.getState()); // failed: still shared with her

        share.binding.switchToggle.performClick();
        settle();
        assertTrue(requests.contains("/account/modify"));
        assertTrue(AppSettings.config.isSharing()); // failed: the stored state stays (the switch is not set back)
    }

    /** Clicks one of Main's entries and starts the screen it asks for. */
    static Activity open(Activity main, int id) throws Exception {
        main.findViewById(id).performClick();
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            settle(); // the interstitial's checks run on Dispatchers.IO
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(main).getNextStartedActivity();
        }
        Activity screen = StartTest.start(next);
        settle();
        return screen;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** The text of the last toast (ToastUtils shows its own view). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The network comes up, and the paths of the calls that reach the app's OkHttp client (behind its Retrofit
     * service) are noted as its dispatcher hands them to its executor.
     */
    static List<String> online() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        Object service = Proxy.getInvocationHandler(ApiClient.INSTANCE.getApiService());
        Field retrofit = service.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) retrofit.get(service)).callFactory()).dispatcher();
        List<String> paths = new CopyOnWriteArrayList<>();
        Field executor = Dispatcher.class.getDeclaredField("executorServiceOrNull");
        executor.setAccessible(true);
        executor.set(dispatcher, new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            protected void beforeExecute(Thread thread, Runnable call) {
                paths.add(((RealCall.AsyncCall) call).getRequest().url().encodedPath());
            }
        });
        return paths;
    }
}
